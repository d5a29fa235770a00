/*
 * Fills its views in onCreate from one QuizDatabase row; the database is prepared and then opened
 * before the read, and closed again in onDestroy.
 */
package privaza.computergkinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppState;
import app.core.PrefsHelper;

/**
 * Shows the note AppState.selectedChapter: title, image and decrypted text. Opening it saves its id
 * under "book_id", so the notes list flags the chapter last read.
 */
public class DescNote extends BaseActivity {
    QuizDatabase repository;
    QuizItem note;
    TextView titleView;
    ImageView titleImage;
    TextView noteView;

    void bindViews() {
        titleView = findViewById(R.id.txt_title);
        titleImage = findViewById(R.id.img_title);
        noteView = findViewById(R.id.note_txt_text);
    }

    @Override
    public void onBackPressed() {
        // IndexScreen finished itself when it opened this screen, so back starts it anew.
        // AppState.sectionName still names the notes section, so that list shows again.
        Intent intent = new Intent(asActivity(), IndexScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_note);
        repository = new QuizDatabase(asActivity());
        repository.prepareDatabase();
        repository.openDatabase();
        // IndexScreen.openRow set selectedChapter from the tapped note's id; for example, row 1 of
        // the notes gives 2.
        note = repository.getNote(AppState.selectedChapter);

        bindViews();

        titleView.setText(note.getTitle());
        // getIdentifier maps the note's image name to a drawable id and returns 0 when no drawable
        // has that name. In that case getDrawable throws Resources.NotFoundException.
        titleImage.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(note.getImg(), "drawable", getPackageName())));
        noteView.setText(note.getText());

        // bookmark the chapter last read
        PrefsHelper.putPreferenceInt(asActivity(), "book_id", AppState.selectedChapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repository.db.close();
    }
}

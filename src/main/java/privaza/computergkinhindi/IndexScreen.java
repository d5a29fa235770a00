/*
 * Loads a section's rows from QuizDatabase into the static AppState.questionList and shows them
 * through CategoryAdapter. On a row tap it writes the values the next screen reads into AppState,
 * starts that screen and finishes itself. Because this state is static, it outlives the activity,
 * which is how a returning screen finds the same section again.
 */
package privaza.computergkinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import adapter.CategoryAdapter;
import app.core.AesHexCrypto;
import app.core.AppState;

import java.util.ArrayList;

/**
 * Start screen: four sections (gyan = notes, bank = question bank, abhyas = practice, exam) over
 * the list of the chosen one. A tapped row opens its screen, which comes back here.
 */
public class IndexScreen extends BaseActivity {
    QuizDatabase repository;
    ListView listView;

    //Fills AppState.questionList with the section's rows and shows them
    void showSection(String sectionName) {
        // The name is stored even when it matches no section, so openRow and a later onCreate see
        // the same value.
        AppState.sectionName = sectionName;
        if (sectionName.equals("gyan")) {
            AppState.questionList = repository.getNotes();
        } else if (sectionName.equals("bank")) {
            AppState.questionList = repository.getCategories();
        } else if (sectionName.equals("abhyas") || sectionName.equals("exam")) {
            AppState.questionList = repository.getSets();
        } else {
            // Any other name gives an empty list, so the screen shows zero rows instead of
            // failing.
            AppState.questionList = new ArrayList<QuizItem>();
        }
        // CategoryAdapter is given only the activity, so the list must already be in
        // AppState.questionList before the adapter is built.
        listView.setAdapter(new CategoryAdapter(asActivity()));
    }

    public View.OnClickListener createSectionListener() {

        // Each call makes a new listener, but they all behave alike: the clicked view's id picks
        // the section, and any id not listed is ignored.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_gyan:
                        showSection("gyan");
                        break;
                    case R.id.btn_bank:
                        showSection("bank");
                        break;
                    case R.id.btn_abhyas:
                        showSection("abhyas");
                        break;
                    case R.id.btn_exam:
                        showSection("exam");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //Opens the screen of the tapped row
    void openRow(int position) {
        // position indexes the same AppState.questionList that the adapter is showing.
        QuizItem item = AppState.questionList.get(position);
        Intent intent;
        if (AppState.sectionName.equals("gyan")) {
            AppState.selectedChapter = item.getId();
            intent = new Intent(asActivity(), DescNote.class);
        } else if (AppState.sectionName.equals("bank")) {
            // The bank screen gets the row position, not the item's id; row 1 sets currentIndex to
            // 1.
            AppState.currentIndex = position;
            intent = new Intent(asActivity(), DescBank.class);
        } else {
            // Practice and exam both open DescExam and differ only in chapterTitle, which carries
            // the section name. Row 1 of either gives quizSetId 2.
            AppState.quizSetId = item.getQuizSetId();
            AppState.currentTitle = item.getTitle();
            AppState.chapterTitle = AppState.sectionName;
            intent = new Intent(asActivity(), DescExam.class);
        }
        // The opened screen starts IndexScreen again on its way back.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);
        // The static key is set on the screen that every path starts from, before the database is
        // opened or any row is read.
        AesHexCrypto.key = QuizDatabase.decodeBase64("WTFodk0xSXlkRWxoVnpWcllWTk9SR0pZUVhsT1p6MDk=");
        repository = new QuizDatabase(asActivity());
        repository.prepareDatabase();
        repository.openDatabase();

        listView = findViewById(R.id.index_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRow(position);
            }
        });

        //Listeners
        findViewById(R.id.btn_gyan).setOnClickListener(createSectionListener());
        findViewById(R.id.btn_bank).setOnClickListener(createSectionListener());
        findViewById(R.id.btn_abhyas).setOnClickListener(createSectionListener());
        findViewById(R.id.btn_exam).setOnClickListener(createSectionListener());

        // A screen that comes back here lands on the list it was opened from.
        showSection(AppState.sectionName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repository.db.close();
    }
}

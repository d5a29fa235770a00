/*
 * Opens the second note through IndexScreen and checks its title and text. It then goes back and
 * checks that the rebuilt notes list flags only that chapter.
 */
package privaza.computergkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescNoteTest {

    @Before
    public void freshState() {
        AppState.sectionName = "stories";
    }

    @Test
    public void aNoteShowsItsTextAndTheListThenFlagsOnlyIt() {
        // Row 1 of the notes is the note with id 2, which DescNote saves as book_id.
        DescNote note = IndexScreenTest.openRow(R.id.btn_gyan, 1, DescNote.class);
        assertEquals("इंटरनेट", ((TextView) note.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) note.findViewById(R.id.note_txt_text)).getText().toString().startsWith("इंटरनेट दुनिया भर के कंप्यूटरों"));

        note.onBackPressed();
        // A new IndexScreen is built from the back intent. sectionName still names the notes
        // section, so that list shows without a tap.
        IndexScreen index = Robolectric.buildActivity(IndexScreen.class, shadowOf(note).getNextStartedActivity()).setup().get();
        ListView list = index.findViewById(R.id.index_lv);
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.category_book_flg).getVisibility());
        View flagged = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, flagged.findViewById(R.id.category_book_flg).getVisibility());
        // A recycled row of the flagged chapter loses the flag.
        assertEquals(View.GONE, list.getAdapter().getView(0, flagged, list).findViewById(R.id.category_book_flg).getVisibility());
    }
}

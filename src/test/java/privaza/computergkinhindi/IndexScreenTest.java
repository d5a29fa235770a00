/*
 * Checks IndexScreen against the shipped database: each section's rows, a new copy after a failed
 * one, and the AppState values that a tapped row sets. openRow is shared with the other screen
 * tests as their one way in.
 */
package privaza.computergkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppState;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {

    @Before
    public void freshState() {
        AppState.sectionName = "stories";
        AppState.textSize = 21;
    }

    /** Starts the launcher, taps a section and a row, and starts the screen that the row opens. */
    static <T extends Activity> T openRow(int sectionButton, int row, Class<T> screen) {
        IndexScreen index = Robolectric.buildActivity(IndexScreen.class).setup().get();
        index.findViewById(sectionButton).performClick();
        ListView list = index.findViewById(R.id.index_lv);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void eachSectionListsItsRowsFromTheShippedDatabase() {
        IndexScreen index = Robolectric.buildActivity(IndexScreen.class).setup().get();
        ListView list = index.findViewById(R.id.index_lv);
        // freshState leaves a section name that matches none, so the first start shows no rows.
        assertEquals(0, list.getAdapter().getCount());

        int[] buttons = {R.id.btn_gyan, R.id.btn_bank, R.id.btn_abhyas, R.id.btn_exam};
        String[] sections = {"gyan", "bank", "abhyas", "exam"};
        // Practice and exam share a first title because both list the same sets.
        String[] firstTitles = {"कंप्यूटर का परिचय", "हार्डवेयर", "अभ्यास सेट 1", "अभ्यास सेट 1"};
        for (int i = 0; i < buttons.length; i++) {
            index.findViewById(buttons[i]).performClick();
            assertEquals(sections[i], AppState.sectionName);
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(firstTitles[i], ((QuizItem) list.getAdapter().getItem(0)).getTitle());
        }

        // A screen that comes back lands on the section it was opened from.
        IndexScreen again = Robolectric.buildActivity(IndexScreen.class).setup().get();
        ListView back = again.findViewById(R.id.index_lv);
        // sectionName is still exam from the loop, so the new screen shows those two rows without
        // any tap.
        assertEquals(2, back.getAdapter().getCount());
    }

    @Test
    public void aFailedCopyIsTriedAgainOnTheNextStart() {
        IndexScreen index = Robolectric.buildActivity(IndexScreen.class).setup().get();
        // Removes the copied file so that prepareDatabase has to copy it again.
        assertTrue(index.getDatabasePath("computer_gk.db").delete());
        QuizDatabase full = new QuizDatabase(index) {
            @Override
            void copyDatabaseFromAssets() throws IOException {
                // Simulates a full disk during the copy.
                throw new IOException("No space left on device");
            }
        };
        // The failed copy does not throw out of prepareDatabase, but openDatabase then fails
        // because no file was written.
        full.prepareDatabase();
        assertThrows(SQLiteException.class, full::openDatabase);

        // On the next start, the normal QuizDatabase copies again and the bank section has its two
        // rows.
        IndexScreen next = Robolectric.buildActivity(IndexScreen.class).setup().get();
        next.findViewById(R.id.btn_bank).performClick();
        assertEquals(2, ((ListView) next.findViewById(R.id.index_lv)).getAdapter().getCount());
    }

    @Test
    public void aTappedRowOpensItsScreen() {
        DescBank bank = openRow(R.id.btn_bank, 1, DescBank.class);
        // The row's position becomes currentIndex, so the second category, सॉफ्टवेयर, is shown.
        assertEquals(1, AppState.currentIndex);
        assertEquals("सॉफ्टवेयर", ((TextView) bank.findViewById(R.id.txt_title)).getText().toString());

        openRow(R.id.btn_exam, 1, DescExam.class);
        assertEquals(2, AppState.quizSetId);
        assertEquals("अभ्यास सेट 2", AppState.currentTitle);
        assertEquals("exam", AppState.chapterTitle);

        openRow(R.id.btn_gyan, 1, DescNote.class);
        assertEquals(2, AppState.selectedChapter);
    }
}

/*
 * Drives DescExam for practice and exam sets opened from IndexScreen. It waits out the screen's
 * delayed move to the next question on the paused main looper, and checks scores, colours, the
 * answers saved in que_data and the dialogs. Set 1 has three questions. Its first and second are
 * rows 1 and 3 of que_data, while row 2 belongs to set 2.
 */
package privaza.computergkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.core.AppState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescExamTest {

    @Before
    public void freshState() {
        AppState.sectionName = "stories";
        AppState.textSize = 21;
    }

    // Taps an option and waits out the delay before the next question.
    void answer(DescExam exam, int option) {
        exam.findViewById(option).performClick();
        // Three seconds covers the delay; unless the looper is idled, the next question never
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    String userAnswer(DescExam exam, int id) {
        // Reads the copied database file directly instead of going through QuizDatabase, so the
        // check sees what was actually written to disk.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(exam.getDatabasePath("computer_gk.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select user_ans from que_data where id = ?", new String[] {String.valueOf(id)});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    int background(DescExam exam, int id) {
        // Gives the resource id the view's background was created from, for example
        // R.drawable.rect_green.
        return shadowOf(exam.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void practiceScoresSavesAndStaysAfterTheLastQuestion() {
        DescExam exam = IndexScreenTest.openRow(R.id.btn_abhyas, 0, DescExam.class);
        Dialog start = ShadowDialog.getLatestDialog();
        // Practice first shows a start dialog; its retest button closes it and the questions
        // begin.
        start.findViewById(R.id.dialog_txt_retest).performClick();
        assertFalse(start.isShowing());
        RadioButton optionA = exam.findViewById(R.id.desc_opt_a);
        assertNotNull(optionA.getTypeface());
        // The options use a custom typeface rather than the platform default.
        assertNotSame(Typeface.DEFAULT, optionA.getTypeface());

        exam.findViewById(R.id.desc_opt_b).performClick();
        assertEquals(R.drawable.rect_green, background(exam, R.id.desc_opt_b));
        // Tapping B colours it green and the wrong A red at once, before the delay runs.
        assertEquals(R.drawable.rect_red, background(exam, R.id.desc_opt_a));
        // One second is already enough for the next question to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("RAM का पूरा नाम क्या है?", ((TextView) exam.findViewById(R.id.desc_que)).getText().toString());
        answer(exam, R.id.desc_opt_b);
        // B was tapped twice: the first was right and the second wrong, which gives 1 and 1.
        assertEquals("1", ((TextView) exam.findViewById(R.id.desc_txt_right)).getText().toString());
        assertEquals("1", ((TextView) exam.findViewById(R.id.desc_txt_wrong)).getText().toString());
        assertEquals("b", userAnswer(exam, 1));
        // Practice saves each answer under the question's row id.
        assertEquals("b", userAnswer(exam, 3));

        answer(exam, R.id.desc_opt_d);
        // After the last question, practice shows nothing new; the latest dialog is still the
        // start dialog.
        assertEquals(start, ShadowDialog.getLatestDialog());
        assertEquals("2", ((TextView) exam.findViewById(R.id.desc_txt_right)).getText().toString());
    }

    @Test
    public void examEndsWithTheResultAndReviewAndResetsOnlyThatSet() {
        DescExam practice = IndexScreenTest.openRow(R.id.btn_abhyas, 1, DescExam.class);
        // Saves A for row 2, which belongs to set 2, so the exam below can show that this answer
        // survives.
        answer(practice, R.id.desc_opt_a);

        DescExam exam = IndexScreenTest.openRow(R.id.btn_exam, 0, DescExam.class);
        answer(exam, R.id.desc_opt_b);
        answer(exam, R.id.desc_opt_b);
        answer(exam, R.id.desc_opt_d);
        Dialog result = ShadowDialog.getLatestDialog();
        // B, B, D in set 1 score 2 right out of 3.
        assertEquals("2 / 3", ((TextView) result.findViewById(R.id.dialog_txt_result_parsentage)).getText().toString());
        assertEquals("सही उत्तर: 2", ((TextView) result.findViewById(R.id.dialog_txt_result_true)).getText().toString());
        assertEquals("गलत उत्तर: 1", ((TextView) result.findViewById(R.id.dialog_txt_result_false)).getText().toString());
        // Ending the exam resets this set's saved answers to the text null, while row 2 of the
        // other set keeps A.
        assertEquals("null", userAnswer(exam, 1));
        assertEquals("null", userAnswer(exam, 3));
        assertEquals("a", userAnswer(exam, 2));

        result.findViewById(R.id.dialog_txt_retest).performClick();
        ListView review = ShadowDialog.getLatestDialog().findViewById(R.id.desc_result_lv);
        // Row 1 is the second question. The chosen, wrong B is red, the right A is green, and the
        // untouched C has the normal text colour.
        View row = review.getAdapter().getView(1, null, review);
        assertEquals(exam.getResources().getColor(R.color.colorRed), ((TextView) row.findViewById(R.id.lv_txt_b)).getCurrentTextColor());
        assertEquals(exam.getResources().getColor(R.color.colorGreen), ((TextView) row.findViewById(R.id.lv_txt_a)).getCurrentTextColor());
        assertEquals(exam.getResources().getColor(R.color.colorText), ((TextView) row.findViewById(R.id.lv_txt_c)).getCurrentTextColor());
    }

    @Test
    public void leavingBeforeTheLastDelayEndsShowsNoResult() {
        DescExam exam = IndexScreenTest.openRow(R.id.btn_exam, 0, DescExam.class);
        answer(exam, R.id.desc_opt_b);
        answer(exam, R.id.desc_opt_b);
        // The last answer is tapped, but its delay is not waited out before leaving.
        exam.findViewById(R.id.desc_opt_d).performClick();
        exam.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        stop.findViewById(R.id.dialog_txt_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No result dialog appears after the delay, because the screen had already been left.
        assertEquals(stop, ShadowDialog.getLatestDialog());
    }

    @Test
    public void vibrationTogglesAndBackAsksBeforeLeaving() {
        DescExam exam = IndexScreenTest.openRow(R.id.btn_abhyas, 0, DescExam.class);
        exam.findViewById(R.id.img_vbrat).performClick();
        // Vibration starts off, so the first tap turns it on.
        assertEquals("Vibration on", ShadowToast.getTextOfLatestToast());
        exam.findViewById(R.id.desc_opt_a).performClick();
        assertTrue(shadowOf((Vibrator) exam.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        exam.onBackPressed();
        // On the leave dialog, retest keeps the screen open, while menu leaves for IndexScreen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt_retest).performClick();
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt_menu).performClick();
        assertTrue(exam.isFinishing());
        assertEquals(IndexScreen.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
    }
}

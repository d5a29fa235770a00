/*
 * Drives DescBank the real way, opening it from IndexScreen through IndexScreenTest.openRow on the
 * shipped database. It checks paging, jumps, zoom with its saved size, and the end dialog that
 * moves on to another category. AppState is static and survives between tests, so freshState
 * resets the section and the text size before each one.
 */
package privaza.computergkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppState;
import app.core.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescBankTest {

    @Before
    public void freshState() {
        // No section has this name, so IndexScreen starts with an empty list until openRow taps a
        // button.
        AppState.sectionName = "stories";
        AppState.textSize = 21;
    }

    String text(DescBank bank, int id) {
        return ((TextView) bank.findViewById(id)).getText().toString();
    }

    int background(DescBank bank, int id) {
        // Assumes each option's background is a plain ColorDrawable; any other drawable makes this
        // cast fail.
        return ((ColorDrawable) bank.findViewById(id).getBackground()).getColor();
    }

    void jump(DescBank bank, String number) {
        EditText jump = bank.findViewById(R.id.bank_et_jump_to);
        jump.setText(number);
        // The number is sent with the done action, as a keyboard would send it.
        jump.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    // Taps next until the end dialog shows, then taps one of its two answers.
    Intent endDialog(DescBank bank, int answer) {
        // Three taps are enough to reach the end from any question of these three-question
        // categories.
        for (int i = 0; i < 3; i++) {
            bank.findViewById(R.id.next).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        // Returns the intent that the answer started, or null when it started none.
        return shadowOf(bank).getNextStartedActivity();
    }

    @Test
    public void pagesThroughTheCategoryAndMovesToTheNext() {
        DescBank bank = IndexScreenTest.openRow(R.id.btn_bank, 0, DescBank.class);
        assertEquals("कंप्यूटर का मस्तिष्क किसे कहा जाता है?", text(bank, R.id.bank_txt_que));
        assertEquals("CPU", text(bank, R.id.bank_txt_b));
        // B is the right answer to the first question, so it is green and the wrong A is red.
        assertEquals(bank.getResources().getColor(R.color.colorGreen), background(bank, R.id.bank_txt_b));
        assertEquals(bank.getResources().getColor(R.color.colorRed), background(bank, R.id.bank_txt_a));

        bank.findViewById(R.id.next).performClick();
        assertEquals("इनमें से कौन-सा एक इनपुट डिवाइस है?", text(bank, R.id.bank_txt_que));
        // The category has three questions, so 3 is the last valid number; the next test shows 4
        // being rejected.
        jump(bank, "3");
        assertEquals("RAM का पूरा नाम क्या है?", text(bank, R.id.bank_txt_que));
        assertEquals("प्रश्न 3: ", text(bank, R.id.bank_que_no));

        Intent next = endDialog(bank, R.id.dialog_txt_menu);
        // The menu answer moved currentIndex from 0 to 1, and the screen built from the returned
        // intent shows that second category.
        assertEquals(1, AppState.currentIndex);
        DescBank nextBank = Robolectric.buildActivity(DescBank.class, next).setup().get();
        assertEquals("सॉफ्टवेयर", text(nextBank, R.id.txt_title));
        assertEquals("इनमें से कौन-सा एक ऑपरेटिंग सिस्टम है?", text(nextBank, R.id.bank_txt_que));
    }

    @Test
    public void badJumpsAndTheFirstQuestionShowTheirMessages() {
        DescBank bank = IndexScreenTest.openRow(R.id.btn_bank, 0, DescBank.class);
        // An empty field and a number past the last question both show the same toast.
        jump(bank, "");
        assertEquals("कृपया सही प्रश्न संख्या लिखें", ShadowToast.getTextOfLatestToast());
        bank.findViewById(R.id.next).performClick();
        // The toast is cleared so the next check cannot pass on the toast left by the empty jump.
        ShadowToast.reset();
        jump(bank, "4");
        assertEquals("कृपया सही प्रश्न संख्या लिखें", ShadowToast.getTextOfLatestToast());
        assertEquals("इनमें से कौन-सा एक इनपुट डिवाइस है?", text(bank, R.id.bank_txt_que));

        bank.findViewById(R.id.prev).performClick();
        // The first tap goes back to question 1. The second has nowhere to go, so it shows the
        // first-question toast.
        bank.findViewById(R.id.prev).performClick();
        assertEquals("यह पहला प्रश्न है", ShadowToast.getTextOfLatestToast());
        ImageView prev = bank.findViewById(R.id.prev);
        // On the first question, the previous button shows its prev0 image.
        assertEquals(R.drawable.prev0, shadowOf(prev.getDrawable()).getCreatedFromResId());

        bank.findViewById(R.id.share).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("https://play.google.com/"));
    }

    @Test
    public void zoomStaysBetween19And31AndIsRestored() {
        DescBank bank = IndexScreenTest.openRow(R.id.btn_bank, 0, DescBank.class);
        // Seven taps from 21 end at 31, the top of the range. That value is also saved under
        // textsize and switches the zoom-in image to zoomin0.
        for (int i = 0; i < 7; i++) {
            bank.findViewById(R.id.zoomin).performClick();
        }
        assertEquals(31, AppState.textSize);
        assertEquals(31, (int) PrefsHelper.getPreferenceInt(bank, "textsize", 0));
        assertEquals(R.drawable.zoomin0, shadowOf(((ImageView) bank.findViewById(R.id.zoomin)).getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 7; i++) {
            bank.findViewById(R.id.zoomout).performClick();
        }
        assertEquals(19, AppState.textSize);

        // Resetting the static value shows that the next screen takes its size from the saved
        // preference, not from AppState.
        AppState.textSize = 21;
        DescBank again = IndexScreenTest.openRow(R.id.btn_bank, 0, DescBank.class);
        assertEquals(19, AppState.textSize);
        // getTextSize is in pixels, so 19 sp is compared after scaling by scaledDensity.
        assertEquals(19f * again.getResources().getDisplayMetrics().scaledDensity,
            ((TextView) again.findViewById(R.id.bank_txt_que)).getTextSize(), 0.01f);
    }

    @Test
    public void withoutNetworkTheBannerGoesAndTheEndDialogGoesStraightOn() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(ConnectivityManager.class);
        // A null active network makes the network check report that there is none.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Row 1 is the last of the two categories.
        DescBank bank = IndexScreenTest.openRow(R.id.btn_bank, 1, DescBank.class);
        assertEquals(View.GONE, bank.findViewById(R.id.adsbar).getVisibility());

        // After the last category, "ha" wraps to the first; "na" goes back to the list.
        endDialog(bank, R.id.dialog_txt_menu);
        assertEquals(0, AppState.currentIndex);
        assertTrue(bank.isFinishing());
        DescBank first = Robolectric.buildActivity(DescBank.class).setup().get();
        // The retest answer of the end dialog leads back to the list screen.
        assertEquals(IndexScreen.class.getName(), endDialog(first, R.id.dialog_txt_retest).getComponent().getClassName());
    }
}

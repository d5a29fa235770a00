/*
 * Shows one question set as a read-only answer bank: each question appears with its four options,
 * the correct one tinted green and the rest red. onCreate picks the set from AppState.questionList
 * at AppState.currentIndex, loads its questions from the database, binds views and restores the
 * saved text size, then shows the first question and sets up ads. Prev and next buttons and a jump
 * field move the local currentIndex. Reaching the end opens a dialog that either leads to
 * IndexScreen or advances AppState.currentIndex and hands the ad helper this screen's own intent.
 */
package privaza.computergkinhindi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppState;
import app.core.MessageHelper;
import app.core.PrefsHelper;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DescBank extends BaseActivity {
    QuizItem currentQuestion;
    ArrayList<QuizItem> questions;
    /**
     * Position in questions of the shown question, separate from AppState.currentIndex, which
     * selects the set.
     */
    int currentIndex = 0;
    QuizDatabase repository;
    int jumpNumber;
    /**
     * Track whether an arrow is already dimmed, so the first-question toast shows once per
     * dimming.
     */
    boolean prevDisabled = false, nextDisabled = false;
    AdHelper adManager;
    AdView adView;
    LinearLayout dividerBottom;
    ImageView prevButton, nextButton, zoomInButton, zoomOutButton, favButton, shareButton;
    TextView questionNumberView, questionSizeView;
    EditText jumpInput;
    TextView titleView;
    ImageView titleImage;
    TextView questionView, optionAView, optionBView, optionCView, optionDView;

    /**
     * adManager is created here and every lifecycle callback below uses it, so this must run
     * during onCreate. Ads load only when a network is reported; otherwise the helper's ads are
     * destroyed up front.
     */
    void initAds() {
        adView = findViewById(R.id.adsbar);
        dividerBottom = findViewById(R.id.ll_divider_bottom);
        adManager = new AdHelper(this, adView);
        if (adManager.isNetworkAvailable()) {
            adManager.loadBanner();
            adManager.loadInterstitial();
        } else {
            adManager.destroyAds();
        }
    }

    void bindViews() {
        titleView = findViewById(R.id.txt_title);
        titleImage = findViewById(R.id.img_title);
        questionView = findViewById(R.id.bank_txt_que);
        optionAView = findViewById(R.id.bank_txt_a);
        optionBView = findViewById(R.id.bank_txt_b);
        optionCView = findViewById(R.id.bank_txt_c);
        optionDView = findViewById(R.id.bank_txt_d);
        questionNumberView = findViewById(R.id.bank_que_no);
        questionSizeView = findViewById(R.id.bank_txt_size);
        jumpInput = findViewById(R.id.bank_et_jump_to);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        favButton = findViewById(R.id.fav);
        // The favourite button is hidden here and never gets a listener.
        favButton.setVisibility(View.GONE);
        shareButton = findViewById(R.id.share);
    }

    /**
     * Requires currentIndex to be a valid position in questions. The number shown is one-based, so
     * index 0 displays as 1 of questions.size().
     */
    void showQuestion() {
        currentQuestion = questions.get(currentIndex);
        questionNumberView.setText(getResources().getString(R.string.prashn) + " " + (currentIndex + 1) + ": ");
        questionSizeView.setText(" / " + questions.size());
        questionView.setText(currentQuestion.getQuestion());
        optionAView.setText(currentQuestion.getOptionA());
        optionBView.setText(currentQuestion.getOptionB());
        optionCView.setText(currentQuestion.getOptionC());
        optionDView.setText(currentQuestion.getOptionD());

        // Both arrow icons are restored on every show, so a dimmed arrow recovers once the index
        // moves.
        highlightAnswer();
        resetNextIcon();
        resetPrevIcon();

//animations----------------------------------------------------------
        Animation slidein1 = AnimationUtils.loadAnimation(asActivity(), R.anim.slidein);
        // Durations of 200, 300, 400 and 500 ms stagger the options so A settles first and D last,
        // while the question runs alpha1 over 300 ms.
        slidein1.setDuration(200);
        optionAView.startAnimation(slidein1);

        Animation slidein2 = AnimationUtils.loadAnimation(asActivity(), R.anim.slidein);
        slidein2.setDuration(300);
        optionBView.startAnimation(slidein2);

        Animation slidein3 = AnimationUtils.loadAnimation(asActivity(), R.anim.slidein);
        slidein3.setDuration(400);
        optionCView.startAnimation(slidein3);

        Animation slidein4 = AnimationUtils.loadAnimation(asActivity(), R.anim.slidein);
        slidein4.setDuration(500);
        optionDView.startAnimation(slidein4);

        Animation slidein5 = AnimationUtils.loadAnimation(asActivity(), R.anim.alpha1);
        slidein5.setDuration(300);
        questionView.startAnimation(slidein5);
    }


    public void applyTextSize() {// applies the current text size to the question and options
        // AppState.textSize is applied in sp, the default unit of setTextSize(float).
        questionView.setTextSize(AppState.textSize);
        optionAView.setTextSize(AppState.textSize);
        optionBView.setTextSize(AppState.textSize);
        optionCView.setTextSize(AppState.textSize);
        optionDView.setTextSize(AppState.textSize);
    }


    //Highlight correct and wrong option
    public void highlightAnswer() {
        // The answer is matched case-insensitively against a to d. Any other value changes no
        // background, so the options keep the colours from the previous question.
        String correctOption;
        correctOption = currentQuestion.getAnswer();
        if (correctOption.equalsIgnoreCase("a")) {
            optionAView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            optionBView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionCView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionDView.setBackgroundColor(getResources().getColor(R.color.colorRed));
        } else if (correctOption.equalsIgnoreCase("b")) {
            optionBView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            optionAView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionCView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionDView.setBackgroundColor(getResources().getColor(R.color.colorRed));
        } else if (correctOption.equalsIgnoreCase("c")) {
            optionCView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            optionBView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionAView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionDView.setBackgroundColor(getResources().getColor(R.color.colorRed));
        } else if (correctOption.equalsIgnoreCase("d")) {
            optionDView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            optionBView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionCView.setBackgroundColor(getResources().getColor(R.color.colorRed));
            optionAView.setBackgroundColor(getResources().getColor(R.color.colorRed));
        }

    }

    //ON Click Listeners
    public View.OnClickListener createNavigationListener() {

        // Each call returns a new listener. It dispatches on the clicked view's id, so every
        // button that gets one shares the same logic.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.next:
                        // At the last question the end-of-set dialog opens instead of moving; with
                        // 10 questions, next on index 9 opens it.
                        if ((currentIndex + 1) < questions.size()) {
                            currentIndex = currentIndex + 1;
                            showQuestion();
                            resetPrevIcon();
                        } else {
                            showEndOfSetDialog();
                            disableNextIcon();
                        }
                        break;

                    case R.id.prev:
                        // At the first question prev only dims the icon, and the toast appears on
                        // the first such press.
                        if (currentIndex > 0) {
                            currentIndex = currentIndex - 1;
                            showQuestion();
                            resetNextIcon();
                        } else {
                            disablePrevIcon();
                        }
                        break;

                    case R.id.zoomin:
                        // Starting from 21, the size steps by 2 between 19 and 31: 29 grows to 31,
                        // and a press at 31 only dims the zoom-in icon.
                        if (AppState.textSize < 31) {
                            AppState.textSize = AppState.textSize + 2;
                            applyTextSize();
                            resetZoomOutIcon();
                        } else {
                            disableZoomInIcon();
                            // Breaking here skips the save, since the size did not change.
                            break;
                        }
                        // Saved under "textsize", the key onCreate reads back.
                        PrefsHelper.putPreferenceInt(asActivity(),"textsize",AppState.textSize);
                        break;

                    case R.id.zoomout:
                        // 21 shrinks to 19, and a press at 19 only dims the zoom-out icon.
                        if (AppState.textSize > 19) {
                            AppState.textSize = AppState.textSize - 2;
                            applyTextSize();
                            resetZoomInIcon();
                        } else {
                            disableZoomOutIcon();
                            break;
                        }
                        PrefsHelper.putPreferenceInt(asActivity(),"textsize",AppState.textSize);
                        break;

                    case R.id.share:
                        MessageHelper.showMessage(asActivity(), "https://play.google.com/store/apps/details?id=com.example.quizbank&hl=en");
                        break;

                    default:
                        break;
                }
            }
        };
    }

    //Show dialog when reach to end of the questions
    public void showEndOfSetDialog() {
        // The retest view returns to IndexScreen. The menu view advances to the next set and
        // reuses this activity's intent. Both views pass through adManager.showOrFinish.
        final Dialog dialog = new Dialog(asActivity());
        LayoutInflater layoutInflater = asActivity().getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.dialog_for_desc, null);
        TextView txt_msg_dialog = customView.findViewById(R.id.dialog_txt_text);
        TextView txt_menu_dialog = customView.findViewById(R.id.dialog_txt_menu);
        TextView txt_retest_dialog = customView.findViewById(R.id.dialog_txt_retest);

        txt_msg_dialog.setText(getResources().getString(R.string.read_next_questions));
        txt_retest_dialog.setText(getResources().getString(R.string.na));
        txt_menu_dialog.setText(getResources().getString(R.string.ha));

        txt_retest_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(asActivity(), IndexScreen.class);
                adManager.showOrFinish(i);
            }
        });
        txt_menu_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // move on to the next question set, wrapping around at the end
                AppState.currentIndex++;
                // Wraps to the first set; with 5 sets, index 4 advances to 5 and resets to 0.
                if (AppState.currentIndex >= AppState.questionList.size()) {
                    AppState.currentIndex = 0;
                }
                // The intent that opened this screen is reused, and the new instance's onCreate
                // reads the advanced AppState.currentIndex.
                adManager.showOrFinish(getIntent());
            }
        });
        // A transparent window background leaves only the custom layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must come before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        dialog.show();
    }

    void resetPrevIcon() {
        prevDisabled = false;
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    void disablePrevIcon() {
        if (!prevDisabled) {
            prevDisabled = true;
            prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
            MessageHelper.showMessage(asActivity(), getResources().getString(R.string.first));
        }
    }

    void resetNextIcon() {
        nextDisabled = false;
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    /**
     * No toast here; the caller opens the end-of-set dialog instead.
     */
    void disableNextIcon() {
        if (!nextDisabled) {
            nextDisabled = true;
            nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next0));
        }
    }

    void resetZoomInIcon() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    /**
     * Zoom icons keep no flag, so the dimmed image is set again on every press at a limit.
     */
    void disableZoomInIcon() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }

    void resetZoomOutIcon() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void disableZoomOutIcon() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }

    /**
     * Back always opens IndexScreen and finishes this screen, whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(asActivity(), IndexScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_bank);
        // The database is prepared, then opened, before any query; onDestroy closes repository.db.
        repository = new QuizDatabase(asActivity());
        repository.prepareDatabase();
        repository.openDatabase();
        // Starts empty, so questions stays non-null even if the query below throws.
        questions = new ArrayList<QuizItem>();
        currentQuestion = new QuizItem();
        // AppState.questionList must already hold at least currentIndex + 1 sets. The chosen set's
        // id selects its questions, and its title and image name fill the header.
        AppState.questionSetId = AppState.questionList.get(AppState.currentIndex).getId();
        AppState.currentTitle = AppState.questionList.get(AppState.currentIndex).getTitle();
        AppState.imageName = AppState.questionList.get(AppState.currentIndex).getImg();

        bindViews();

        titleView.setText(AppState.currentTitle);
        // The image name is looked up as a drawable in this package; a name with no such drawable
        // gives id 0, and getDrawable then throws.
        titleImage.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(AppState.imageName, "drawable", getPackageName())));

        // restore text size
        AppState.textSize = PrefsHelper.getPreferenceInt(asActivity(),"textsize",AppState.textSize);
        // The size restored just above is applied at once. When nothing has been saved, it falls
        // back to the current AppState.textSize.
        applyTextSize();

        try {
            // A failure is only printed, which leaves questions empty.
            questions = repository.getQuestionsByCategory(AppState.questionSetId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Listener for jumping question
        jumpInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any other action returns false, so default editor handling still runs.
                // A hardware enter key can arrive as IME_NULL with its key event, once down and once up.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Blank input skips parsing and goes straight to the toast.
                    if (jumpInput.getText().toString().trim().length() > 0) {
                        try {
                            // The untrimmed text is parsed, so surrounding spaces throw and end up
                            // as jumpNumber 0.
                            jumpNumber = Integer.parseInt(jumpInput.getText().toString());
                        } catch (NumberFormatException e) {
                            // Too long for an int, so out of range too.
                            jumpNumber = 0;
                        }
                        // Input is one-based: with 50 questions, 50 goes to index 49, while 0, 51
                        // or a negative value reaches the toast.
                        if (jumpNumber <= questions.size() && jumpNumber > 0) {
                            currentIndex = jumpNumber - 1;
                            showQuestion();
                            // On success the keyboard is hidden and the field cleared, and
                            // returning true consumes the action.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(jumpInput.getWindowToken(), 0);
                            jumpInput.clearFocus();
                            jumpInput.setText("");
                            jumpInput.setHint(getResources().getString(R.string.prashn_chune));
                            return true;
                        }
                    }
                    // Invalid input also returns true, so the action is consumed and the field
                    // keeps its text.
                    Toast.makeText(asActivity(), getResources().getString(R.string.krupaya_sahi_prashn), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    return false;
                }
            }
        });

        //Listeners
        prevButton.setOnClickListener(createNavigationListener());
        // Prev above and these four buttons each get a separate listener from
        // createNavigationListener, all with the same id switch.
        nextButton.setOnClickListener(createNavigationListener());
        zoomInButton.setOnClickListener(createNavigationListener());
        zoomOutButton.setOnClickListener(createNavigationListener());
        shareButton.setOnClickListener(createNavigationListener());

        // showQuestion runs only after views are bound and questions are loaded. initAds comes
        // last, so adManager exists only from here on.
        showQuestion();
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad helper and repository that onCreate set up.
        adManager.destroyBanner();
        adManager.destroyInterstitial();
        repository.db.close();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ad listeners are cleared once the window detaches.
        adManager.clearInterstitialListener();
        adManager.clearBannerListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner and interstitial pause and resume along with the activity.
        adManager.pauseBanner();
        adManager.pauseInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeBanner();
        adManager.resumeInterstitial();
    }
}

/*
 * Runs a multiple-choice quiz over one question set that QuizDatabase loads by AppState.quizSetId.
 * onCreate opens storage, binds views, restores the text size, shows the first question under a
 * start dialog, then sets up ads. A tap on an option reaches checkAnswer through
 * createOptionClickListener. checkAnswer scores the tap, colours the options, saves the choice
 * and, after a delay, calls displayQuestion, which runs resetOptions and updateScoreView. The
 * counters, currentIndex and currentQuestion are shared by these methods, and AppState carries
 * text size, titles and the question list. After the last question in exam mode, result and review
 * dialogs follow and reset the set's progress.
 */
package privaza.computergkinhindi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import adapter.ResultAdapter;
import app.core.AppState;
import app.core.FontLoader;
import app.core.MessageHelper;
import app.core.PrefsHelper;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Quiz screen for the question set AppState.quizSetId. Tapping an option scores it, colours the
 * options, saves the choice, and moves to the next question after a delay.
 */
public class DescExam extends BaseActivity {

    // ================= Constants =================
    private static final int ZOOM_STEP = 2;
    /**
     * Zoom range for AppState.textSize, moved in steps of ZOOM_STEP; from 19 the reachable sizes
     * are 19, 21 and so on up to 31, six steps up, passed to setTextSize as scaled pixels.
     */
    private static final int MAX_TEXT_SIZE = 31;
    private static final int MIN_TEXT_SIZE = 19;

    /**
     * Wait before moving on after a tap, in milliseconds: 1 s after a right answer and 3 s after a
     * wrong one, giving longer to see the green option; DELAY_RESET is the base fade-in time used
     * by resetOptions.
     */
    private static final long DELAY_CORRECT = 1000;
    private static final long DELAY_WRONG = 3000;
    private static final long DELAY_RESET = 200;
    /**
     * Passed to Vibrator.vibrate, so a wrong answer gives 200 ms of vibration when vibration is
     * switched on.
     */
    private static final int VIBRATION_DURATION = 200;

    // ================= State =================
    boolean vibrationEnabled = false;

    /**
     * Index into questions of the question on screen; only the delayed step in checkAnswer
     * advances it.
     */
    int currentIndex = 0;
    /**
     * answeredCount is rebuilt by updateScoreView as correct plus wrong plus skipped, and
     * displayQuestion sets it to currentIndex when currentIndex + 1 exceeds it.
     */
    int answeredCount = 0;
    int correctCount = 0;
    int wrongCount = 0;
    int skippedCount = 0;

    /**
     * The four-letter string "null", not a null reference, marks that no option is chosen;
     * resetOptions restores it and each option tap overwrites it with a letter from a to d.
     */
    String selectedAnswer = "null";
    /**
     * Lets the first retest tap in the result dialog open the answer review; later taps restart
     * the activity instead.
     */
    boolean canRetest = true;

    // ================= UI =================
    TextView title;
    TextView questionText;
    TextView wrongText;
    TextView rightText;
    TextView questionNumber;

    ImageView zoomInButton;
    ImageView zoomOutButton;
    ImageView vibrateImage;

    RadioGroup radioGroup;
    RadioButton optionA;
    RadioButton optionB;
    RadioButton optionC;
    RadioButton optionD;

    ScrollView scrollView;
    LinearLayout resultLayout;
    ListView resultList;

    // ================= Helpers =================
    AdView adView;
    LinearLayout dividerBottom;
    AdHelper adManager;

    /**
     * Hold whichever dialog was built last; each show…Dialog method overwrites both, and the
     * button listeners dismiss through this field.
     */
    Dialog dialog;
    View dialogView;

    Animation blinkAnimation;
    Vibrator vibrator;

    // ================= Logic =================
    QuizDatabase questionStore;
    /**
     * Filled by loadQuestions; each chosen answer is written back into its item here, and this
     * list is what the review dialog receives through AppState.questionSubset.
     */
    ArrayList<QuizItem> questions;
    QuizItem currentQuestion;

    // =====================================================
    // Lifecycle Methods
    // =====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_exam);

        // Order matters: questionStore must exist before loadInitialData reads questions, and
        // views must be bound before initComponents and loadInitialData touch them; adManager is
        // created last, which works because the start dialog's cancel listener only runs after
        // onCreate returns.
        initStorage();
        bindViews();
        initComponents();
        loadInitialData();
        setupClickListeners();
        initAds();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared favourites list and shows the stop dialog instead of calling super, so
        // Back never closes the screen by itself.
        AppState.favoriteIds = null;
        showStopDialog();
    }

    // =====================================================
    // Initialization Methods
    // =====================================================

    private void initStorage() {
        // The database is prepared and opened before any query; the connection stays open until
        // onDestroy closes questionStore.db.
        questionStore = new QuizDatabase(asActivity());
        questionStore.prepareDatabase();
        questionStore.openDatabase();

        // Empty placeholders keep both fields non-null until loadQuestions and displayQuestion
        // replace them.
        questions = new ArrayList<>();
        currentQuestion = new QuizItem();
    }

    void bindViews() {
        title = findViewById(R.id.txt_title);
        questionText = findViewById(R.id.desc_que);
        wrongText = findViewById(R.id.desc_txt_wrong);
        rightText = findViewById(R.id.desc_txt_right);
        questionNumber = findViewById(R.id.desc_no);

        radioGroup = findViewById(R.id.desc_radio_group);
        optionA = findViewById(R.id.desc_opt_a);
        optionB = findViewById(R.id.desc_opt_b);
        optionC = findViewById(R.id.desc_opt_c);
        optionD = findViewById(R.id.desc_opt_d);

        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        vibrateImage = findViewById(R.id.img_vbrat);
        scrollView = findViewById(R.id.desc_croll);
    }

    private void initComponents() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Restores the last zoom level saved under "textsize", using MIN_TEXT_SIZE (19) when
        // nothing is saved, and keeps it in AppState where the zoom handlers change it.
        AppState.textSize = PrefsHelper.getPreferenceInt(
                asActivity(),
                "textsize",
                MIN_TEXT_SIZE
        );

        applyTextSize();
    }

    private void loadInitialData() {
        // Title, question load and start dialog share one try block, so an exception in any of
        // them is only logged and the later steps in the block are skipped, including the start
        // dialog.
        try {
            title.setText(AppState.currentTitle);
            loadQuestions();
            showStartDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fades an option from opaque to transparent over 750 ms; a repeat count of 2 plays it
        // three times, about 2.25 s, and checkAnswer uses it to blink the correct option.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(750);
        blinkAnimation.setRepeatCount(2);

        // Needs at least one loaded question, since get(0) on an empty list throws.
        displayQuestion(currentIndex);
        updateScoreView();

        // Only the four options get the FontLoader typeface; the question text keeps the font from
        // the layout.
        optionA.setTypeface(FontLoader.getTypeface(asActivity()));
        optionB.setTypeface(FontLoader.getTypeface(asActivity()));
        optionC.setTypeface(FontLoader.getTypeface(asActivity()));
        optionD.setTypeface(FontLoader.getTypeface(asActivity()));
    }

    private void loadQuestions() {
        // Scores start from zero for the set being loaded.
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;

        questions = questionStore.getQuestionsBySet(AppState.quizSetId);
    }

    private void setupClickListeners() {
        // Each of the seven views gets its own listener instance, but all run the same switch on
        // the clicked view's id.
        vibrateImage.setOnClickListener(createOptionClickListener());
        zoomInButton.setOnClickListener(createOptionClickListener());
        zoomOutButton.setOnClickListener(createOptionClickListener());

        optionA.setOnClickListener(createOptionClickListener());
        optionB.setOnClickListener(createOptionClickListener());
        optionC.setOnClickListener(createOptionClickListener());
        optionD.setOnClickListener(createOptionClickListener());
    }

    void initAds() {
        adView = findViewById(R.id.adsbar);
        dividerBottom = findViewById(R.id.ll_divider_bottom);

        // If the network check fails, ads are destroyed rather than loaded; the lifecycle methods
        // below still call adManager either way.
        adManager = new AdHelper(this, adView);

        if (adManager.isNetworkAvailable()) {
            adManager.loadBanner();
            adManager.loadInterstitial();
        } else {
            adManager.destroyAds();
        }
    }

    // =====================================================
    // UI Methods
    // =====================================================

    private void showVibrationOnIcon() {
        // vbrat0 is shown when vibration turns on and vbrat1 when it turns off; the zoom helpers
        // below swap each zoom icon between its plain drawable and its …0 variant.
        vibrateImage.setImageDrawable(
                getResources().getDrawable(R.drawable.vbrat0)
        );
    }

    private void showVibrationOffIcon() {
        vibrateImage.setImageDrawable(
                getResources().getDrawable(R.drawable.vbrat1)
        );
    }

    private void showZoomInIcon() {
        zoomInButton.setImageDrawable(
                getResources().getDrawable(R.drawable.zoomin)
        );
    }

    private void showZoomInDimmedIcon() {
        zoomInButton.setImageDrawable(
                getResources().getDrawable(R.drawable.zoomin0)
        );
    }

    private void showZoomOutIcon() {
        zoomOutButton.setImageDrawable(
                getResources().getDrawable(R.drawable.zoomout)
        );
    }

    private void showZoomOutDimmedIcon() {
        zoomOutButton.setImageDrawable(
                getResources().getDrawable(R.drawable.zoomout0)
        );
    }

    public void applyTextSize() {
        // Applies the shared size to the question and the four options only; title, number and
        // score texts keep their layout sizes.
        questionText.setTextSize(AppState.textSize);
        optionA.setTextSize(AppState.textSize);
        optionB.setTextSize(AppState.textSize);
        optionC.setTextSize(AppState.textSize);
        optionD.setTextSize(AppState.textSize);
    }

    @SuppressLint("SetTextI18n")
    public void displayQuestion(int index) {
        // The item is read at index, but the answeredCount check below uses currentIndex, so
        // callers pass currentIndex.
        currentQuestion = questions.get(index);

        // Reads as the R.string.prashn label followed by, for example, "3 / 20" for index 2 of a
        // 20-question set.
        questionNumber.setText(
                getResources().getString(R.string.prashn) + " " +
                        (index + 1) + " / " + questions.size()
        );

        questionText.setText(currentQuestion.getQuestion());
        optionA.setText(currentQuestion.getOptionA());
        optionB.setText(currentQuestion.getOptionB());
        optionC.setText(currentQuestion.getOptionC());
        optionD.setText(currentQuestion.getOptionD());

        // Trace: on the first question currentIndex and answeredCount are 0, so 1 > 0 sets it to
        // 0; after one right answer updateScoreView makes it 1, and on index 1 the test 2 > 1 sets
        // it to 1 again.
        if (currentIndex + 1 > answeredCount) {
            answeredCount = currentIndex;
        }

        // Must follow setting the new texts, so the options are re-enabled and the selection
        // cleared only once the next question is in place.
        resetOptions();
        updateScoreView();
    }

    @SuppressLint("SetTextI18n")
    public void updateScoreView() {
        // Only right and wrong counts are displayed; skippedCount only feeds answeredCount.
        wrongText.setText("" + wrongCount);
        rightText.setText("" + correctCount);

        // Skipped questions are derived only when answeredCount is ahead of currentIndex, with a
        // negative difference clamped to zero; for example answeredCount 5, correct 2 and wrong 2
        // give 1 skipped.
        if (answeredCount > currentIndex) {
            skippedCount = (answeredCount - correctCount - wrongCount);
            if (skippedCount < 0) {
                skippedCount = 0;
            }
        }

        // Rebuilt on every call, so answeredCount always ends as the sum of the three counters.
        answeredCount = correctCount + wrongCount + skippedCount;
    }

    // =====================================================
    // Business Logic Methods
    // =====================================================

    public void checkAnswer() {
        // Disabled at once so taps during the delay cannot score the same question again;
        // resetOptions re-enables them for the next question.
        optionA.setClickable(false);
        optionB.setClickable(false);
        optionC.setClickable(false);
        optionD.setClickable(false);

        long delay;

        // The stored letter is compared without regard to case, so "A" from the database matches
        // the "a" set by a tap.
        if (currentQuestion.getAnswer().equalsIgnoreCase(selectedAnswer)) {
            correctCount++;
            delay = DELAY_CORRECT;
        } else {
            wrongCount++;
            delay = DELAY_WRONG;

            // Posted to the view's queue so the scroll to the bottom runs after any pending layout
            // pass.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

            // Vibration happens only on wrong answers and only after the vibrate icon has switched
            // it on.
            if (vibrationEnabled) {
                vibrator.vibrate(VIBRATION_DURATION);
            }
        }

        // Colouring depends only on the correct letter: that option turns green and blinks and the
        // other three turn red, whatever the user picked; a stored answer other than a to d leaves
        // the colours unchanged.
        if (currentQuestion.getAnswer().equalsIgnoreCase("a")) {
            optionA.startAnimation(blinkAnimation);
            optionA.setBackgroundResource(R.drawable.rect_green);
            optionB.setBackgroundResource(R.drawable.rect_red);
            optionC.setBackgroundResource(R.drawable.rect_red);
            optionD.setBackgroundResource(R.drawable.rect_red);
        } else if (currentQuestion.getAnswer().equalsIgnoreCase("b")) {
            optionB.startAnimation(blinkAnimation);
            optionB.setBackgroundResource(R.drawable.rect_green);
            optionA.setBackgroundResource(R.drawable.rect_red);
            optionC.setBackgroundResource(R.drawable.rect_red);
            optionD.setBackgroundResource(R.drawable.rect_red);
        } else if (currentQuestion.getAnswer().equalsIgnoreCase("c")) {
            optionC.startAnimation(blinkAnimation);
            optionC.setBackgroundResource(R.drawable.rect_green);
            optionA.setBackgroundResource(R.drawable.rect_red);
            optionB.setBackgroundResource(R.drawable.rect_red);
            optionD.setBackgroundResource(R.drawable.rect_red);
        } else if (currentQuestion.getAnswer().equalsIgnoreCase("d")) {
            optionD.startAnimation(blinkAnimation);
            optionD.setBackgroundResource(R.drawable.rect_green);
            optionA.setBackgroundResource(R.drawable.rect_red);
            optionC.setBackgroundResource(R.drawable.rect_red);
            optionB.setBackgroundResource(R.drawable.rect_red);
        }

        // The choice is saved in the database by question id and in the in-memory item, which the
        // review list later shows.
        questionStore.updateQuestionAnswer(currentQuestion.getId(), selectedAnswer);
        currentQuestion.setUserAnswer(selectedAnswer);
        questions.set(currentIndex, currentQuestion);

        updateScoreView();

        // The no-argument Handler binds to this thread's looper, the main thread here, so the
        // runnable may touch views after 1 s or 3 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped once the user has left, so no dialog shows on a finished screen.
                if (isFinishing()) return;
                // Advances while questions remain; after the last one the result dialog opens only
                // when AppState.chapterTitle is "exam" in any case, otherwise the last question
                // stays with its options disabled.
                if (currentIndex + 1 < questions.size()) {
                    currentIndex++;
                    displayQuestion(currentIndex);
                } else {
                    if (AppState.chapterTitle.equalsIgnoreCase("exam")) {
                        showResultDialog();
                    }
                }
            }
        }, delay);
    }

    public void resetOptions() {
        // Back to the "null" marker so a letter from the previous question cannot be scored again.
        selectedAnswer = "null";

        optionA.setBackgroundResource(R.drawable.rect_border);
        optionB.setBackgroundResource(R.drawable.rect_border);
        optionC.setBackgroundResource(R.drawable.rect_border);
        optionD.setBackgroundResource(R.drawable.rect_border);

        // Selecting id 0, which no option uses, drops any previous check in the group so no option
        // shows as checked.
        radioGroup.setSelected(false);
        radioGroup.check(0);

        optionA.setClickable(true);
        optionB.setClickable(true);
        optionC.setClickable(true);
        optionD.setClickable(true);

        // All four options fade in with R.anim.alpha1 over 200, 300, 400 and 500 ms, so A to D
        // appear one after another; starting these also replaces a blink still running from
        // checkAnswer.
        Animation a1 = AnimationUtils.loadAnimation(asActivity(), R.anim.alpha1);
        a1.setDuration(DELAY_RESET);
        optionA.startAnimation(a1);

        Animation a2 = AnimationUtils.loadAnimation(asActivity(), R.anim.alpha1);
        a2.setDuration(DELAY_RESET + 100);
        optionB.startAnimation(a2);

        Animation a3 = AnimationUtils.loadAnimation(asActivity(), R.anim.alpha1);
        a3.setDuration(DELAY_RESET + 200);
        optionC.startAnimation(a3);

        Animation a4 = AnimationUtils.loadAnimation(asActivity(), R.anim.alpha1);
        a4.setDuration(DELAY_RESET + 300);
        optionD.startAnimation(a4);
    }

    // =====================================================
    // Event Handling
    // =====================================================

    public View.OnClickListener createOptionClickListener() {
        // One handler serves the vibrate and zoom icons and the four options, branching on the
        // clicked view's id.
        return new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_vbrat:
                        if (vibrationEnabled) {
                            vibrationEnabled = false;
                            showVibrationOffIcon();
                            MessageHelper.showMessage(asActivity(),"Vibration off");
                        } else {
                            vibrationEnabled = true;
                            showVibrationOnIcon();
                            MessageHelper.showMessage(asActivity(),"Vibration on");
                        }
                        break;

                    case R.id.zoomin:
                        // Grows by 2 while below 31, for example 29 becomes 31, then saves the
                        // size under "textsize" and restores the plain zoom-out icon; at the limit
                        // only the zoom-in icon changes.
                        if (AppState.textSize < MAX_TEXT_SIZE) {
                            AppState.textSize += ZOOM_STEP;
                            applyTextSize();
                            showZoomOutIcon();
                            PrefsHelper.putPreferenceInt(asActivity(),
                                    "textsize",
                                    AppState.textSize);
                        } else {
                            showZoomInDimmedIcon();
                        }
                        break;

                    case R.id.zoomout:
                        // Mirror of zoom-in: shrinks by 2 while above 19 and restores the plain
                        // zoom-in icon, otherwise switches the zoom-out icon to its …0 variant.
                        if (AppState.textSize > MIN_TEXT_SIZE) {
                            AppState.textSize -= ZOOM_STEP;
                            applyTextSize();
                            showZoomInIcon();
                            PrefsHelper.putPreferenceInt(asActivity(),
                                    "textsize",
                                    AppState.textSize);
                        } else {
                            showZoomOutDimmedIcon();
                        }
                        break;

                    case R.id.desc_opt_a:
                        // The letter is recorded first because checkAnswer reads selectedAnswer,
                        // not the clicked view.
                        selectedAnswer = "a";
                        checkAnswer();
                        break;
                    case R.id.desc_opt_b:
                        selectedAnswer = "b";
                        checkAnswer();
                        break;
                    case R.id.desc_opt_c:
                        selectedAnswer = "c";
                        checkAnswer();
                        break;
                    case R.id.desc_opt_d:
                        selectedAnswer = "d";
                        checkAnswer();
                        break;
                }
            }
        };
    }

    // =====================================================
    // Dialog Methods
    // =====================================================

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showResultDialog() {
        // A new dialog and view replace the fields, so the dismiss calls in the listeners below
        // act on this dialog.
        dialog = new Dialog(asActivity());
        dialogView = asActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        resultLayout = dialogView.findViewById(R.id.desc_ll_result);
        resultLayout.setVisibility(View.VISIBLE);

        TextView dialogScore = dialogView.findViewById(R.id.dialog_txt_result_parsentage);
        TextView dialogTotal = dialogView.findViewById(R.id.dialog_txt_result_total);
        TextView dialogRight = dialogView.findViewById(R.id.dialog_txt_result_true);
        TextView dialogWrong = dialogView.findViewById(R.id.dialog_txt_result_false);
        TextView dialogText = dialogView.findViewById(R.id.dialog_txt_text);
        TextView chapter = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView retest = dialogView.findViewById(R.id.dialog_txt_retest);
        TextView head = dialogView.findViewById(R.id.dialog_txt_titlr);
        ImageView smily = dialogView.findViewById(R.id.dialog_smily);

        smily.setVisibility(View.VISIBLE);

        resultList = dialogView.findViewById(R.id.desc_result_lv);

        head.setText(getResources().getString(R.string.parinam));
        // Shows correct over set size, for example 7 / 10; questions left unanswered count as
        // neither right nor wrong.
        dialogScore.setText(correctCount + " / " + questions.size());
        dialogTotal.setText(getResources().getString(R.string.total_question) + " " + questions.size());
        dialogRight.setText(getResources().getString(R.string.write_question) + " " + correctCount);
        dialogWrong.setText(getResources().getString(R.string.wrong_question) + " " + wrongCount);
        dialogText.setText(getResources().getString(R.string.desc_dialog_5));
        chapter.setText(getResources().getString(R.string.na));
        retest.setText(getResources().getString(R.string.ha));

        // Leaves through adManager.showOrFinish with an IndexScreen intent rather than starting it
        // directly.
        chapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(DescExam.this.asActivity(), IndexScreen.class);
                dialog.dismiss();
                adManager.showOrFinish(intent);
            }
        });

        retest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap opens the answer review; once canRetest is false a tap restarts
                // this activity with its own intent, reloading the set.
                if (canRetest) {
                    canRetest = false;
                    dialog.dismiss();
                    showRetestDialog();
                } else {
                    dialog.dismiss();
                    startActivity(getIntent());
                    finish();
                }
            }
        });

        // requestFeature must run before setContentView or the window throws; the transparent
        // background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back or an outside tap cannot dismiss the result; one of the two
        // buttons must be used.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();

        // The set's progress is reset through questionStore only after the scores have been copied
        // into the dialog's views.
        questionStore.resetProgress(AppState.quizSetId);
    }

    @SuppressLint("InflateParams")
    public void showRetestDialog() {

        dialog = new Dialog(asActivity());
        dialogView = asActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc2, null);

        TextView chapter = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView retest = dialogView.findViewById(R.id.dialog_txt_retest);

        // Both buttons get a fixed size of 17, independent of the zoom setting.
        chapter.setTextSize(17);
        retest.setTextSize(17);

        resultList = dialogView.findViewById(R.id.desc_result_lv);
        // The answered questions are placed in AppState.questionSubset before the ResultAdapter,
        // built with only the activity, is attached to the list.
        AppState.questionSubset = questions;

        resultList.setAdapter(new ResultAdapter(asActivity()));

        chapter.setText(getResources().getString(R.string.exit));
        retest.setText(getResources().getString(R.string.re_test));

        chapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(DescExam.this.asActivity(), IndexScreen.class);
                dialog.dismiss();
                adManager.showOrFinish(intent);
            }
        });

        // Restarting with getIntent() builds a new instance that reloads the set, so all counters
        // begin at zero.
        retest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(getIntent());
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();

        // Progress is reset here as well as in showResultDialog.
        questionStore.resetProgress(AppState.quizSetId);
    }

    public void showStartDialog() {

        dialog = new Dialog(asActivity());
        dialogView = asActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        TextView dialogText = dialogView.findViewById(R.id.dialog_txt_text);
        TextView chapter = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView retest = dialogView.findViewById(R.id.dialog_txt_retest);

        // Only the start button is shown, and it just dismisses, since the first question is
        // already displayed behind the dialog.
        chapter.setVisibility(View.GONE);

        dialogText.setText(getResources().getString(R.string.exam_start_dialog));
        retest.setText(getResources().getString(R.string.start_exam));

        retest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This dialog stays cancelable, so Back or an outside tap cancels it and leaves for
        // IndexScreen through adManager instead of starting the quiz.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(DescExam.this.asActivity(), IndexScreen.class);
                adManager.showOrFinish(intent);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public void showStopDialog() {

        dialog = new Dialog(asActivity());
        dialogView = asActivity().getLayoutInflater().inflate(R.layout.dialog_for_desc, null);

        TextView dialogText = dialogView.findViewById(R.id.dialog_txt_text);
        TextView chapter = dialogView.findViewById(R.id.dialog_txt_menu);
        TextView retest = dialogView.findViewById(R.id.dialog_txt_retest);

        // Roles are swapped compared with the result dialog: retest carries R.string.na and only
        // closes the dialog, while chapter carries R.string.ha and goes to IndexScreen directly,
        // without the ad step used elsewhere.
        dialogText.setText(getResources().getString(R.string.stop_exam));
        retest.setText(getResources().getString(R.string.na));
        chapter.setText(getResources().getString(R.string.ha));

        retest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        chapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(DescExam.this.asActivity(), IndexScreen.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    // =====================================================
    // Lifecycle Overrides
    // =====================================================

    @Override
    protected void onDestroy() {
        // Releases both ad units and closes the database connection opened in initStorage.
        super.onDestroy();
        adManager.destroyBanner();
        adManager.destroyInterstitial();
        questionStore.db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ad units are paused and resumed together with the activity.
        adManager.pauseBanner();
        adManager.pauseInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeBanner();
        adManager.resumeInterstitial();
    }

    @Override
    public void onDetachedFromWindow() {
        // Listeners on both ad units are cleared once the window detaches.
        super.onDetachedFromWindow();
        adManager.clearInterstitialListener();
        adManager.clearBannerListener();
    }
}

/*
 * Runs the app in Robolectric on a fixed 360 by 640 dp xhdpi screen and follows it step by step,
 * keeping controller and screen on whichever activity is current. tap performs one step on the
 * showing dialog or on the screen, idles the main looper, and moves on to any activity that the
 * step started. print lists the visible text after each step, and save renders the final screen
 * plus any showing dialog into one picture.
 */
package privaza.computergkinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part: launches IndexScreen, then, for each step in -Dtaps (comma separated:
 * a view id name to tap, "row:N" for a list row, "id=text" to type and press done, "back"),
 * follows the screen that opens, prints what the screen shows and saves target/screen.png.
 * Run it with: mvn test -Dtest=Launcher [-Dtaps=btn_bank,row:0,next]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    ActivityController<? extends Activity> controller;
    Activity screen;

    @Test
    public void start() throws Exception {
        controller = Robolectric.buildActivity(IndexScreen.class).setup();
        screen = controller.get();
        print("start");
        // With no taps property, the split gives one empty step, which is skipped, so only the
        // start screen is printed and saved.
        for (String step : System.getProperty("taps", "").split(",")) {
            if (!step.isEmpty()) {
                tap(step);
                print(step);
            }
        }
        save();
    }

    void tap(String step) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes the step because it covers the screen; a dismissed dialog is
        // ignored even though it is still the latest.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        if (step.equals("back")) {
            // back cancels a showing dialog instead of passing back to the screen.
            if (dialog != null && dialog.isShowing()) dialog.cancel(); else screen.onBackPressed();
        } else if (step.startsWith("row:")) {
            ListView list = (ListView) find(root, ListView.class);
            // N is a zero-based row index; a value that is not a number throws
            // NumberFormatException.
            int row = Integer.parseInt(step.substring(4));
            list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        } else if (step.contains("=")) {
            // The split is at the first equals sign, so the typed text may contain one itself. For
            // example, bank_et_jump_to=3 types 3 into the jump field.
            TextView field = root.findViewById(id(step.substring(0, step.indexOf('='))));
            field.setText(step.substring(step.indexOf('=') + 1));
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            root.findViewById(id(step)).performClick();
        }
        // Three seconds lets delayed work, such as a timed move to the next question, run before
        // the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity consumes the intent, so each launch is followed only once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The host destroys a screen that finished once the next one is up.
            ActivityController<? extends Activity> started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            // A screen that did not finish stays alive but is no longer followed.
            if (screen.isFinishing()) controller.pause().stop().destroy();
            controller = started;
            screen = started.get();
        }
    }

    int id(String name) {
        // getIdentifier returns 0 for a name that is not an id in the app's package.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    View find(View view, Class<?> type) {
        // Searches depth-first and returns the first match in child order, or null when there is
        // none.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    void print(String step) {
        System.out.println("== " + step + ": " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            texts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        // Toasts are reset so the next step prints only its own toast.
        ShadowToast.reset();
    }

    void texts(View view) {
        // A GONE or INVISIBLE view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }

    void save() throws Exception {
        View decor = screen.getWindow().getDecorView();
        // At xhdpi, two pixels per dp, the 360 dp wide window gives a 720 pixel wide bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The first frame starts the screen's animations; the picture is of the frame after them.
        decor.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen; for example, a 600 pixel wide dialog on a 720
            // pixel screen is shifted 60 pixels right.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect. The target directory must
            // already exist, or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

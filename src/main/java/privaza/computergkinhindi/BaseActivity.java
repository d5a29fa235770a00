/*
 * Gives every screen asActivity, which returns the screen itself for Android calls.
 */
package privaza.computergkinhindi;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

    public Activity asActivity() {
        return this;
    }
}

/*
 * Loads the shruti.ttf typeface from the app's assets, printing the stack trace and returning null
 * if loading fails.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface getTypeface(Context context) {
        Typeface customFont = null;
        try {
            customFont = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customFont;
    }
}

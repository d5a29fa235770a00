/*
 * Writes an error message under a tag to the Android log.
 */
package app.core;

import android.util.Log;

public class ErrorLogger {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}

/*
 * Flashes a message on any screen with one static call, and keeps no state.
 */
package app.core;

import android.app.Activity;
import android.widget.Toast;

public class MessageHelper {

	// Shows the text as a short Toast
	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Wraps the default SharedPreferences for int values, fetching the preferences object on every
 * call so callers need only a Context.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

	// Reads and writes integer values in the default shared preferences
	public static Integer getPreferenceInt(Context context,String key,final Integer defaultValue){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// defaultValue is unboxed for getInt, so a null default throws.
		return preferences.getInt(key,defaultValue);
	}

	public static void putPreferenceInt(Context context,String key, Integer value){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt(key,value);
		// commit writes synchronously and blocks the calling thread until the value is stored.
		edit.commit();
	}
}

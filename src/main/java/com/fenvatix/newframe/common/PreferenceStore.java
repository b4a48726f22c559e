/*
 * Reads and writes integers in the private "com_fenvatix" SharedPreferences file.
 */
package com.fenvatix.newframe.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private SharedPreferences preferences;

	public PreferenceStore(Context context) {
		// With a null context, preferences stays null, so getInt and putInt need a non-null
		// context here.
		if (context != null) {
			preferences = context.getSharedPreferences("com_fenvatix",
					Context.MODE_PRIVATE);
		}
	}

	public int getInt(final String key, final int defaultVlaue) {
		return preferences.getInt(key, defaultVlaue);
	}

	public synchronized void putInt(final String key, final int value) {
		// commit writes synchronously, and the synchronized modifier serialises writes made
		// through one instance.
		preferences.edit().putInt(key, value).commit();
	}
}

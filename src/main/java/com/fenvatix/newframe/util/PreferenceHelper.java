/*
 * Reads and writes strings in the private preferences file named newframe, with a caller-given
 * fallback for missing keys.
 */
package com.fenvatix.newframe.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts the newer screens keep on the device between runs.
 */
public class PreferenceHelper {

	private final SharedPreferences preferences;

	public PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences("newframe", Context.MODE_PRIVATE);
	}

	public String getString(String key, String fallback) {
		return preferences.getString(key, fallback);
	}

	public void putString(String key, String value) {
		// apply() saves in the background but updates memory at once, so a following getString
		// already sees the value.
		preferences.edit().putString(key, value).apply();
	}
}

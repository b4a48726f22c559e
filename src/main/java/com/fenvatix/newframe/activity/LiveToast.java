package com.fenvatix.newframe.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast for the given time (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
class LiveToast {

	static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}

package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class MyModeratorBackClickListener extends BackClickListener {

	MyModeratorBackClickListener(Activity activity) {
		super(activity);
	}
}

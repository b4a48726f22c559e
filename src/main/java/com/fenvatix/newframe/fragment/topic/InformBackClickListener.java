package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class InformBackClickListener extends BackClickListener {

	InformBackClickListener(Activity activity) {
		super(activity);
	}
}

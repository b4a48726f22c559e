package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class BackClickListener extends com.fenvatix.newframe.activity.pay.BackClickListener {

	BackClickListener(Activity activity) {
		super(activity);
	}
}

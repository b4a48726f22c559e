package com.fenvatix.newframe.activity.pay;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class ManagerBackListener extends BackClickListener {

	ManagerBackListener(Activity activity) {
		super(activity);
	}
}

package com.fenvatix.newframe.activity.pay;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class BackClickListener2 extends BackClickListener {

	BackClickListener2(Activity activity) {
		super(activity);
	}
}

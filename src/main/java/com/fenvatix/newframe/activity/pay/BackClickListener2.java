package com.fenvatix.newframe.activity.pay;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button: closes the screen.
 */
class BackClickListener2 implements View.OnClickListener {

	final Activity activity;

	BackClickListener2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button: closes the screen.
 */
class InformBackClickListener implements View.OnClickListener {

	final Activity activity;

	InformBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button: closes the screen.
 */
class AttentionUserBackClickListener implements View.OnClickListener {

	final Activity activity;

	AttentionUserBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

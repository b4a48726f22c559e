package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The button under the verify result: leaves the screen.
 */
class EventVerifyResultBackClickListener implements View.OnClickListener {

	final EventVerifyActivity activity;

	EventVerifyResultBackClickListener(EventVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

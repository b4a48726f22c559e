/*
 * Back handler of the verify screen: a click finishes the activity, whether or not a code was
 * verified.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button of the verify screen.
 */
class EventVerifyBackClickListener implements View.OnClickListener {

	final EventVerifyActivity activity;

	EventVerifyBackClickListener(EventVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

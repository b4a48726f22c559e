package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button of the scan screen.
 */
class ScancodeBackListener implements View.OnClickListener {

	final ScancodeActivity activity;

	ScancodeBackListener(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

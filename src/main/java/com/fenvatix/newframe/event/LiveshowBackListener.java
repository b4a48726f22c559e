package com.fenvatix.newframe.event;

import android.view.View;

/**
 * Title-bar back button of the live show list.
 */
class LiveshowBackListener implements View.OnClickListener {

	final LiveshowActivity activity;

	LiveshowBackListener(LiveshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

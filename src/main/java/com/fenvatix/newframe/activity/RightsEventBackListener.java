package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button: leaves as the back key does (asking first when something is written).
 */
class RightsEventBackListener implements View.OnClickListener {

	final RightsEventPublishShowActivity activity;

	RightsEventBackListener(RightsEventPublishShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}

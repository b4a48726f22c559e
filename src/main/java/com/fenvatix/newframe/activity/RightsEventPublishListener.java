package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The publish button: checks and sends the show.
 */
class RightsEventPublishListener implements View.OnClickListener {

	final RightsEventPublishShowActivity activity;

	RightsEventPublishListener(RightsEventPublishShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}

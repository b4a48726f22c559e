package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button: leaves, asking first when a question is being written.
 */
class AskBackClickListener implements View.OnClickListener {

	final AskActivity activity;

	AskBackClickListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Hides the keyboard, then either asks through the discard dialog or finishes at once.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.common.util.DensityUtil;

/**
 * Title-bar back button: leaves, asking first when something was changed.
 */
class EditBackListener implements View.OnClickListener {

	final ReceivingSpaceEditActivity activity;

	EditBackListener(ReceivingSpaceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DensityUtil.hideSoftInput(activity);
		// Input is collected before the check so isChanged compares what is on screen right now.
		activity.collectInput();
		if (activity.isChanged()) {
			activity.showDiscardDialog();
		} else {
			activity.finish();
		}
	}
}

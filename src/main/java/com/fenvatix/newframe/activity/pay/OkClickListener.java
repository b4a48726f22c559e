/*
 * Closes dialog3 first, then finishes the editor, dropping whatever was typed.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

/**
 * Confirmed to drop the changes: leaves.
 */
class OkClickListener implements View.OnClickListener {

	final ReceivingSpaceEditActivity activity;

	OkClickListener(ReceivingSpaceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog3.dismiss();
		activity.finish();
	}
}

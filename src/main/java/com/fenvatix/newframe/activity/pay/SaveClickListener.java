package com.fenvatix.newframe.activity.pay;

import android.view.View;

/**
 * The save button: checks and sends the address.
 */
class SaveClickListener implements View.OnClickListener {

	final ReceivingSpaceEditActivity activity;

	SaveClickListener(ReceivingSpaceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}

/*
 * Dismisses the activity's dialog4, the same dialog DeleteOkListener acts on, and deletes nothing.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

/**
 * Not confirmed: closes the dialog.
 */
class DeleteCancelListener implements View.OnClickListener {

	final ReceivingSpaceManagerActivity activity;

	DeleteCancelListener(ReceivingSpaceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog4.dismiss();
	}
}

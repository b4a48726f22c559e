/*
 * Dialog button handler that dismisses its own dialog and leaves the order as it was.
 */
package com.fenvatix.newframe.activity.pay;

import android.content.DialogInterface;

/**
 * Not confirmed: just closes the dialog.
 */
class DismissListener implements DialogInterface.OnClickListener {

	final ParentsVoucherOrderDetailActivity activity;

	DismissListener(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

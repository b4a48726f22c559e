/*
 * Dialog button handler that holds the order id fixed when it was built. It dismisses the dialog,
 * then asks the activity to cancel that order.
 */
package com.fenvatix.newframe.activity.pay;

import android.content.DialogInterface;

/**
 * Confirmed: cancels the order.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final ParentsVoucherOrderDetailActivity activity;
	final String orderId;

	ConfirmCancelListener(ParentsVoucherOrderDetailActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.requestCancelOrder(orderId);
	}
}

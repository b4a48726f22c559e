/*
 * Positive button of the cancel confirmation dialog: it hands the captured order id to the
 * fragment's cancelOrder and then dismisses the dialog.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelConfirmListener2 implements DialogInterface.OnClickListener {
	final ParentsOrderCentreFragment owner;
	final String orderId;
	CancelConfirmListener2(ParentsOrderCentreFragment fragment, String orderId) {
		owner = fragment;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.cancelOrder(orderId);
		dialog.dismiss();
	}
}

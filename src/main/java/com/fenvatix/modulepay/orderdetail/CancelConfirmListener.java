/*
 * Handles the confirm button of the cancel dialog: starts cancelling the stored order through the
 * fragment, then dismisses the dialog.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener
{
	final OrderDetailFragment fragment;

	final String orderId;

	CancelConfirmListener(OrderDetailFragment fragment, String orderId)
	{
		this.fragment = fragment;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		fragment.cancelOrder(orderId);
		dialog.dismiss();
	}
}

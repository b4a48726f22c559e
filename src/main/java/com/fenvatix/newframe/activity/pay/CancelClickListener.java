package com.fenvatix.newframe.activity.pay;

import android.view.View;

/**
 * The cancel button: a voucher order asks to confirm cancelling it; the address editor's dialog
 * just closes.
 */
class CancelClickListener implements View.OnClickListener {

	final ParentsVoucherOrderDetailActivity orderActivity;
	final ReceivingSpaceEditActivity editActivity;

	CancelClickListener(ParentsVoucherOrderDetailActivity activity) {
		this.orderActivity = activity;
		this.editActivity = null;
	}

	CancelClickListener(ReceivingSpaceEditActivity activity) {
		this.orderActivity = null;
		this.editActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (orderActivity != null) {
			orderActivity.showCancelConfirm(orderActivity.orderDetail.order.id);
		} else {
			editActivity.dialog3.dismiss();
		}
	}
}

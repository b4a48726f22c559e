package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

/**
 * The pay button of an unpaid order: opens the choice of payment for it.
 */
class GoPayClickListener implements View.OnClickListener {

	final ParentsVoucherOrderDetailActivity activity;

	GoPayClickListener(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlaceOrderActivity.startPlaceorderSelectPayway(activity, activity.orderDetail.order.id, "1");
	}
}

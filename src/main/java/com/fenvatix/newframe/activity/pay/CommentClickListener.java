package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;

/**
 * The rate button of a used order: opens the rating of what was bought.
 */
class CommentClickListener implements View.OnClickListener {

	final ParentsVoucherOrderDetailActivity activity;

	CommentClickListener(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddTraderateActivity.startTraderate(activity, activity.orderDetail.order.orderType, activity.orderDetail.order.eventId);
	}
}

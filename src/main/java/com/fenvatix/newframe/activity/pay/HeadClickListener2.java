package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

/**
 * A tap on the order's head opens what was bought: the activity, or else the course.
 */
class HeadClickListener2 implements View.OnClickListener {

	final ParentsVoucherOrderDetailActivity activity;

	HeadClickListener2(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("activity".equals(activity.orderDetail.order.orderType)) {
			AppActivity.startEventDetail(activity, activity.orderDetail.order.eventId);
		} else {
			AppActivity.startCourseDetail(activity, activity.orderDetail.order.eventId);
		}
	}
}

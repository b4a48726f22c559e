package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

/**
 * A tap on the order's head opens what was bought: the activity, or else the course.
 */
class HeadClickListener implements View.OnClickListener {

	final InstitutionOrderDetailActivity activity;

	HeadClickListener(InstitutionOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("activity".equals(activity.orderDetail.orderType)) {
			AppActivity.startEventDetail(activity, activity.orderDetail.eventId);
		} else {
			AppActivity.startCourseDetail(activity, activity.orderDetail.eventId);
		}
	}
}

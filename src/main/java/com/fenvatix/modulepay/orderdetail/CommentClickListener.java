/*
 * Review button of an order awaiting comment: opens the event, teacher or course page that matches
 * the order's type, and does nothing for any other type.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.main.commActivity.AppActivity;

class CommentClickListener implements View.OnClickListener {
	final ParentsOrderCentreFragment.OrderItemHolder holder;
	CommentClickListener(ParentsOrderCentreFragment.OrderItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// For all three types, the same eventId field names the target page.
		if ("activity".equals(((OrderData)holder.getData()).type)) {//活动
			AppActivity.startEventDetail(holder.fragment.activity, ((OrderData)holder.getData()).eventId);
		}else if ("teacher".equals(((OrderData)holder.getData()).type)) {//老师
			AppActivity.startTeacherInfo(holder.fragment.activity, ((OrderData)holder.getData()).eventId);
		}else if ("courses".equals(((OrderData)holder.getData()).type)) {//课程
			AppActivity.startCourseDetail(holder.fragment.activity, ((OrderData)holder.getData()).eventId);
		}
	}
}

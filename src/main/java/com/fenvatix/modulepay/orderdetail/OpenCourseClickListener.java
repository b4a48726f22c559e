/*
 * Opens the page for the order's target id, chosen by order type: activity opens event detail,
 * teacher opens teacher info, courses opens course detail.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class OpenCourseClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;
	OpenCourseClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		// Any other type, including null, makes the click do nothing.
		if("activity".equals(fragment.order.order.type))
		{
			AppActivity.startEventDetail(fragment.activity, fragment.order.order.targetId);
		}
		else if("teacher".equals(fragment.order.order.type))
		{
			AppActivity.startTeacherInfo(fragment.activity, fragment.order.order.targetId);
		}
		else if("courses".equals(fragment.order.order.type))
		{
			AppActivity.startCourseDetail(fragment.activity, fragment.order.order.targetId);
		}
	}
}

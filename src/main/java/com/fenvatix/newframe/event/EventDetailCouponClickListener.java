/*
 * On click, logs an analytics event and then opens the coupon page for the detail screen's
 * promotion. activityData, its promotionInfo and that info's share data must all be non-null; if
 * any one is missing, the click does nothing.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.umeng.analytics.MobclickAgent;

class EventDetailCouponClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	EventDetailCouponClickListener(final EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.activityData != null && activity.activityData.promotionInfo != null && activity.activityData.promotionInfo.getShareInfo() != null) {
			MobclickAgent.onEvent(activity, "ActivityPromotionClick");
			CouponH5Activity.showGetCoupon(activity, activity.activityData.promotionInfo.getShareInfo(), activity.activityData.promotionInfo.id, activity.getString(R.string.fh54_get_coupon_h5_title));
		}
	}
}

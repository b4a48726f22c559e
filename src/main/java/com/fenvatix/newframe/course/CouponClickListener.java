/*
 * Opens the coupon H5 page for the course's promotion. The click is ignored unless the course
 * detail, its promotion info and that info's share data all exist. Only then is the analytics
 * event logged and the page started with the share data, promotion id and localized title.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.umeng.analytics.MobclickAgent;

class CouponClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    CouponClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.courseDetail == null || activity.courseDetail.promotionInfo == null || activity.courseDetail.promotionInfo.getShareInfo()== null) {
            return;
        }
        MobclickAgent.onEvent(activity, "ClassPromotionClick");
        CouponH5Activity.showGetCoupon(activity, activity.courseDetail.promotionInfo.getShareInfo(),
                activity.courseDetail.promotionInfo.id, activity.getString(R.string.fh54_get_coupon_h5_title));
    }
}

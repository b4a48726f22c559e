/*
 * Click handler that opens the coupon-claim web page for a course, passing the course's promotion
 * share info, its promotion id and a localized title.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.coupon.CouponH5Activity;

class CouponClickListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;
    /**
     * Captured at construction, so this listener keeps the course it was given even if the page
     * later shows another.
     */
    final SearchCoursesInfo course;

    CouponClickListener(SearchCoursesInfoPage f, SearchCoursesInfo c) {
        fragment = f;
        course = c;
    }

    @Override
    public void onClick(View v) {
        CouponH5Activity.showGetCoupon(fragment.activity, course.promotionInfo.shareInfo, course.promotionInfo.id, fragment.getString(R.string.fh54_get_coupon_h5_title));
    }
}

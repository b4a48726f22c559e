/*
 * Logs an analytics event and opens the coupon web page for the teacher's promotion.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.umeng.analytics.MobclickAgent;

class TeacherPromotionClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherDetailInfo teacher;
	TeacherPromotionClickListener(TeacherInfoFragment owner,TeacherDetailInfo teacher){
		this.owner=owner;
		this.teacher=teacher;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(owner.activity, "TeacherPromotionClick");
		// The share info and the promotion id both come from promotionInfo, so promotionInfo must
		// be non-null when clicked. The page title is a string resource.
		CouponH5Activity.showGetCoupon(
				owner.activity, 
				teacher.promotionInfo.shareInfo,
				teacher.promotionInfo.id,
				owner.getString(R.string.fh54_get_coupon_h5_title));
	}
}

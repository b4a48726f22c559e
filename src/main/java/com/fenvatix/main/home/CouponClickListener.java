/*
 * Click handler that opens the coupon explanation screen, but only when the home data has a
 * non-empty promotion image value; otherwise the click does nothing.
 */
package com.fenvatix.main.home;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.wode.coupon.CouponH5Activity;

class CouponClickListener implements View.OnClickListener {
	final HomeFragment home;

	CouponClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(home.homeData.promotionImage.value)) {
			 CouponH5Activity.showCouponExplain(home.activity);
		}
	}
}

/*
 * Opens the coupon claim page for the first promotion in the pay success page's data, passing its
 * share info, id and title string. The data is read when clicked, so it must hold at least one
 * promotion then.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.coupon.CouponH5Activity;

class PaySuccessCouponClickListener implements View.OnClickListener {

    final PaySuccessPage page;
    PaySuccessCouponClickListener(PaySuccessPage page) {
        this.page = page;

    }

    @Override
    public void onClick(View v) {
        CouponH5Activity.showGetCoupon(page.activity,page.paySuccessInfo.promotions.get(0).getShareInfo(),page.paySuccessInfo.promotions.get(0).id,page.getString(R.string.fh54_get_coupon_h5_title));
    }
}

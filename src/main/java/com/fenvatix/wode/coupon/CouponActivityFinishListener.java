/*
 * Back-button handler that CouponActivity installs; a click simply finishes that activity and
 * closes the coupon screen.
 */
package com.fenvatix.wode.coupon;

import android.view.View;

class CouponActivityFinishListener implements View.OnClickListener {
    final CouponActivity activity;
    
    CouponActivityFinishListener(CouponActivity activity) {
        this.activity = activity;
    }
    
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}

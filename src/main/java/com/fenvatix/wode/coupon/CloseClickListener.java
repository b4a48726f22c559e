/*
 * Back button listener for the coupon page: a click finishes the fragment's hosting activity,
 * which closes the whole screen.
 */
package com.fenvatix.wode.coupon;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CouponWebFragment fragment;

    CloseClickListener(CouponWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}

/*
 * Opens the parent order centre, passing "1", from an installment success page's activity when its
 * order list button is clicked.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

class OrderListClickListener2 implements View.OnClickListener {

    final InstallmentSuccessPage page;
    OrderListClickListener2(InstallmentSuccessPage page) {
        this.page = page;

    }

    @Override
    public void onClick(View view) {
        PlaceOrderActivity.startParentsOrderCentre(page.activity, "1");

    }

}

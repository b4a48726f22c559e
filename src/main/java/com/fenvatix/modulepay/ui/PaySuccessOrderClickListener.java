/*
 * Opens the parent order centre, passing "1", from the pay success page's activity when its order
 * list button is clicked.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

class PaySuccessOrderClickListener implements View.OnClickListener {

    final PaySuccessPage page;
    PaySuccessOrderClickListener(PaySuccessPage page) {
        this.page = page;

    }

    @Override
    public void onClick(View view) {
        PlaceOrderActivity.startParentsOrderCentre(page.activity, "1");

    }

}

/*
 * Opens the parent order centre, passing "1", from the payment failure page's activity when its
 * order list button is clicked.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

class PayFailOrderClickListener implements View.OnClickListener {

    final PayFailPage page;
    PayFailOrderClickListener(PayFailPage page) {
        this.page = page;

    }

    @Override
    public void onClick(View view) {
        PlaceOrderActivity.startParentsOrderCentre(page.activity, "1");

    }

}

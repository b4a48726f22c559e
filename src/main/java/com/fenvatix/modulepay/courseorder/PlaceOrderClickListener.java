/*
 * Opens the bank remittance screen for the fragment's current order. payInfo.order is read at
 * click time, so it must already be loaded when the button is pressed.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PlaceOrderClickListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment payment;

    PlaceOrderClickListener(PayWayOrderPlaceFragment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View arg0) {
        PlaceOrderActivity.startBankRemittance(payment.activity, payment.payInfo.order.orderId);
    }
}

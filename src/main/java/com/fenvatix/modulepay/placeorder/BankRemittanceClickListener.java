/*
 * On click, opens the bank remittance screen for the order id read from the fragment's payInfo at
 * click time, so showPayInfo must already have stored it.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class BankRemittanceClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;

    BankRemittanceClickListener(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlaceOrderActivity.startBankRemittance(fragment.activity, fragment.payInfo.order.id);
    }
}

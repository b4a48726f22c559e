/*
 * Opens the installment agreement screen for the order in the pay info captured when the listener
 * was built. bindPayInfo attaches it only when the order's isInstallment is "1".
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PlaceOrderInstallmentListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment fragment;
    final InitPayResData payInfo;

    PlaceOrderInstallmentListener(PayWayOrderPlaceFragment fragment, InitPayResData payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void onClick(View v) {
        PlaceOrderActivity.startInstallmentAgreement(fragment.activity, payInfo.order);
    }
}

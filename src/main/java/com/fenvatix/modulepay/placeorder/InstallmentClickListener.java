/*
 * Opens the installment agreement screen for the order in the pay info captured at construction;
 * showPayInfo attaches it only when the order's isInstallment flag equals "1".
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class InstallmentClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;
    final InitPayResData payInfo;

    InstallmentClickListener(SelectPayWayFragment fragment, InitPayResData payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void onClick(View v) {
        PlaceOrderActivity.startInstallmentAgreement(fragment.activity, payInfo.order);
    }
}

/*
 * On click, only shows a short toast with the wallet-not-enough string; no payment or navigation
 * starts.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;

/**
 * 余额不足点击Listener
 */
class WalletNotEnoughClickListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment payment;

    WalletNotEnoughClickListener(PayWayOrderPlaceFragment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View arg0) {
        Toast.makeText(payment.activity,R.string.fh54_wallet_relative_not_enough_toast, Toast.LENGTH_SHORT).show();
    }
}

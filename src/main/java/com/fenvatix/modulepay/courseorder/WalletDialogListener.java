/*
 * Opens the wallet verification dialog on click; bindPayMethods attaches it only when the wallet
 * balance covers the order amount.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.familyeducation.R;

class WalletDialogListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment fragment;

    WalletDialogListener(PayWayOrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // VerificationCodeDialog is an inner class, so it is created through the fragment instance
        // and reads that fragment's payInfo.
        fragment.new VerificationCodeDialog(fragment.activity, R.style.MyDialogStyle).show();
    }
}

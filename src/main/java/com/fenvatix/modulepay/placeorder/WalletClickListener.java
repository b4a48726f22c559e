/*
 * Opens the wallet verification dialog as an inner instance of the fragment with MyDialogStyle;
 * setupPayButtons attaches it only when the balance covers the amount.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.fenvatix.familyeducation.R;

class WalletClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;

    WalletClickListener(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new VerifyCodeDialog(fragment.activity, R.style.MyDialogStyle).show();
    }
}

/*
 * Shows a short toast saying the wallet balance is not enough; setupPayButtons attaches it instead
 * of WalletClickListener when the balance is below the amount due.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;

class InsufficientWalletClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;

    InsufficientWalletClickListener(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.activity, R.string.fh54_wallet_relative_not_enough_toast, Toast.LENGTH_SHORT).show();
    }
}

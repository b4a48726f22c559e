/*
 * Click handler that asks the VerifyCodeDialog it holds to send a verification code, without
 * closing it.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {

	final SelectPayWayFragment.VerifyCodeDialog dialog;

    PrimaryClickListener(SelectPayWayFragment.VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.sendVerifyCode();
    }
}

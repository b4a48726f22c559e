/*
 * Click handler that closes the SelectPayWayFragment.VerifyCodeDialog it was built with.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final SelectPayWayFragment.VerifyCodeDialog dialog;

    DismissClickListener(SelectPayWayFragment.VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

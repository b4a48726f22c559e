/*
 * On click, delegates to the dialog's submitCode, so what gets sent is decided by the dialog
 * rather than by this listener.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;

class ResendCodeClickListener implements View.OnClickListener {
    final VerificationCodeDialog dialog;

    ResendCodeClickListener(VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.submitCode();
    }
}

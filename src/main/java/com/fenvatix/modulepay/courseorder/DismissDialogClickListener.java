package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;

/**
 * Closes the dialog without submitting; any request already sent is left running.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final VerificationCodeDialog dialog;

    DismissDialogClickListener(VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}

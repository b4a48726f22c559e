/*
 * Background job that hides the keyboard, then sends the order id and the trimmed text of the
 * dialog's code field through queryAccountSetting, with replies going to the dialog's tickHandler.
 */
package com.fenvatix.modulepay.courseorder;

import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;
import com.fenvatix.util.input.KeyboardUtils;

class SendCodeRunnable implements Runnable {
    final VerificationCodeDialog dialog;

    SendCodeRunnable(VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(dialog.payment.activity);

        // The returned request is stored on the fragment so VerifyCancelListener can cancel it.
        dialog.payment.pendingRequest = dialog.payment.netHelper.queryAccountSetting(
                dialog.payment.payInfo.order.orderId,
                dialog.codeEdit.getText().toString()
                        .trim(), dialog.tickHandler, null);

    }
}

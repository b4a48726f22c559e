/*
 * Background job that requests a verification code for the given phone number with type "other",
 * with replies going to the dialog's tickHandler.
 */
package com.fenvatix.modulepay.courseorder;

import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;

class SendOtherCodeRunnable implements Runnable {
    final String phoneNum;
    final VerificationCodeDialog dialog;

    SendOtherCodeRunnable(VerificationCodeDialog verificationCodeDialog, String str) {
        dialog = verificationCodeDialog;
        phoneNum = str;
    }

    @Override
    public void run() {
        // The send button is locked before the request starts. VerifyResponseHandler unlocks it
        // for arg2 997 or 999 with what 10.
        dialog.sendButton.setClickable(false);
        dialog.payment.pendingRequest = dialog.payment.netHelper.sendVerifyCode(phoneNum, "other",
                dialog.tickHandler, null);
    }
}

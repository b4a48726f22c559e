/*
 * When the progress dialog is cancelled, cancels the request last stored in the fragment's
 * pendingRequest. The null check covers a cancel that happens before any request was stored.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.DialogInterface;

class VerifyCancelListener implements DialogInterface.OnCancelListener {
    final VerifyBackgroundJob backgroundJob;

    VerifyCancelListener(VerifyBackgroundJob veriBgjob) {
        backgroundJob = veriBgjob;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (backgroundJob.dialog.payment.pendingRequest != null) {
            backgroundJob.dialog.payment.pendingRequest.cancel();
        }
    }
}

/*
 * Packages a Runnable and a progress message as a background job for the verification dialog, with
 * a null title. Cancelling the progress dialog goes through VerifyCancelListener, which cancels
 * the fragment's pendingRequest.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;

class VerifyBackgroundJob implements MyBaseUtils.backgroundJobInterface {
    final VerificationCodeDialog dialog;
    final String message;
    final Runnable job;

    VerifyBackgroundJob(com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog verificationCodeDialog, String str, Runnable runnable) {
        dialog = verificationCodeDialog;
        message = str;
        job = runnable;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // A new listener is made on each call. Every one of them reaches the same fragment through
        // this job's dialog.
        return new VerifyCancelListener(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Runnable getJob() {
        return job;
    }
}

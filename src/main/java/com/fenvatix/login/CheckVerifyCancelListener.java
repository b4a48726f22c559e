package com.fenvatix.login;

import android.content.DialogInterface;

/**
 * Cancelling the job dialog cancels the fragment's pending upload.
 */
class CheckVerifyCancelListener implements DialogInterface.OnCancelListener {
    final BackgroundJobImpl owner;

    CheckVerifyCancelListener(BackgroundJobImpl owner1) {
        owner = owner1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.fragment.cancelPendingJob();
    }
}

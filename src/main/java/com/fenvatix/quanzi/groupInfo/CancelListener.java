/*
 * Cancel listener for BackgroundJob's loading dialog: cancelling it stops the owning fragment's
 * background job and its pending request.
 */
package com.fenvatix.quanzi.groupInfo;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final BackgroundJob backgroundJob;

    CancelListener(BackgroundJob backgroundJob) {
        this.backgroundJob = backgroundJob;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        backgroundJob.fragment.cancelPendingJobs();
    }
}

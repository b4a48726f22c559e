/*
 * Cancels the fragment's running job and request when the progress dialog is cancelled, reaching
 * the fragment through the job callback.
 */
package com.fenvatix.institution.baseinfo;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener {
    final BackgroundJobCallback job;

    JobCancelListener(BackgroundJobCallback callback) {
        this.job = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        job.fragment.cancelRequests();
    }
}

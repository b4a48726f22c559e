/*
 * Runs when the submit job is cancelled. It stops and drops the activity's background job, then
 * cancels and clears any request in flight, so a later submit starts from empty handles.
 */
package com.fenvatix.module.common;

import android.content.DialogInterface;

/*
BackgroundJob的dialog cancel监听
 */
class JobCancelListener implements DialogInterface.OnCancelListener {
    final TraderateBackgroundJob job;

    JobCancelListener(TraderateBackgroundJob job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (job.activity.backgroundJob != null)
            job.activity.backgroundJob.stop();
        job.activity.backgroundJob = null;
        if (job.activity.requestHandle != null) {
            job.activity.requestHandle.cancel();
            job.activity.requestHandle = null;
        }
    }

}

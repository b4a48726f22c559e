/*
 * When the loading dialog is cancelled, stops the background jobs of the LoginFragment that owns
 * the LoadingJob.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

class LoadingJobCancelListener implements DialogInterface.OnCancelListener {

    final LoadingJob loadingJob;

    LoadingJobCancelListener(LoadingJob job) {
        loadingJob = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loadingJob.owner.cancelBackgroundJobs();
    }

}

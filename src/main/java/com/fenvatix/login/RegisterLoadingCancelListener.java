/*
 * On cancel of the loading dialog, cancels the background jobs of the LoginSmsFragment held by the
 * RegisterLoadingJob.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

class RegisterLoadingCancelListener implements DialogInterface.OnCancelListener {

    final RegisterLoadingJob loadingJob;

    RegisterLoadingCancelListener(RegisterLoadingJob job) {
        loadingJob = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loadingJob.fragment.cancelBackgroundJobs();
    }

}

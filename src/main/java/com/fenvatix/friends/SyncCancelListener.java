/*
 * Cancels the fragment's in-flight request when the sync progress dialog is cancelled. It reaches
 * the fragment through the job's query handler.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

class SyncCancelListener implements DialogInterface.OnCancelListener {

    final SyncContactsJobInterface job;

    SyncCancelListener(SyncContactsJobInterface job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (job.job.fragment.requestTask != null) {
            job.job.fragment.requestTask.cancel();
        }
    }

}

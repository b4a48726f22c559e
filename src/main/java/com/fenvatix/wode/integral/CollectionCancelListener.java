/*
 * When the collection job's dialog is cancelled, it cancels the pending favourite request and
 * stops the job through cancelRequests.
 */
package com.fenvatix.wode.integral;

import android.content.DialogInterface;

class CollectionCancelListener implements DialogInterface.OnCancelListener {
    final CollectionJobProvider job;

    CollectionCancelListener(CollectionJobProvider job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        job.owner.cancelRequests();
    }
}

/*
 * Handles cancellation of a background job's dialog by stopping that job and any pending network
 * request through the owning job's fragment.
 */
package com.fenvatix.wode.integral;

import android.content.DialogInterface;

class BackgroundJobCancelListener implements DialogInterface.OnCancelListener {
    final PrizeBackgroundJob owner;

    BackgroundJobCancelListener(PrizeBackgroundJob paramPrizeBackgroundJob) {
        this.owner = paramPrizeBackgroundJob;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        PrizeBackgroundJob prizeBackgroundJob = this.owner;
        prizeBackgroundJob.fragment.cancelRequest();
    }
}

/*
 * Cancel listener for the progress dialog of a HonorBackgroundJob: cancelling the dialog stops the
 * fragment's background job and cancels its pending list request.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.content.DialogInterface;

class HonorJobCancelListener implements DialogInterface.OnCancelListener
{
    final HonorBackgroundJob jobHolder;
    HonorJobCancelListener(HonorBackgroundJob honorbackgroundjob) {
        this.jobHolder = honorbackgroundjob;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        jobHolder.fragment.cancelPendingWork();
    }
}

/*
 * Cancelling the sign-up dialog stops whichever background job the fragment currently holds.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.DialogInterface;

class SupportJobCancelListener implements DialogInterface.OnCancelListener {

    final SupportJob job;

    SupportJobCancelListener(SupportJob job2) {
        job = job2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        job.owner.stopBackgroundJob();
    }
}

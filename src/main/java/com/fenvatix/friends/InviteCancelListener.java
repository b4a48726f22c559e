/*
 * When the invite progress dialog is cancelled, cancels the fragment's pending network request; if
 * there is none, nothing happens.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

class InviteCancelListener implements DialogInterface.OnCancelListener {

    final InviteJobInterface job;

    InviteCancelListener(InviteJobInterface job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (job.fragment.requestTask != null) {
            job.fragment.requestTask.cancel();
        }
    }

}

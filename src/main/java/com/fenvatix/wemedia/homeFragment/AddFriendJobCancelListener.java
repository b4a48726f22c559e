/*
 * Cancel handler for the add-friend progress dialog: it cancels whatever task the fragment's
 * shared requestTask holds, if there is one.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class AddFriendJobCancelListener implements DialogInterface.OnCancelListener {
    final AddFriendJob job;

    AddFriendJobCancelListener(AddFriendJob job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.job.fragment.requestTask != null) {
            this.job.fragment.requestTask.cancel();
        }
    }
}

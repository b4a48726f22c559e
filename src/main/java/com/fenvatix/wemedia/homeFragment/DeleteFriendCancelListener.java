/*
 * Cancel handler for the delete-friend progress dialog: when the owner fragment holds a pending
 * request, cancelling the dialog cancels that request.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class DeleteFriendCancelListener implements DialogInterface.OnCancelListener {
    final DeleteFriendJob job;

    DeleteFriendCancelListener(final DeleteFriendJob job) {
        this.job = job;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.job.owner.currentRequest != null) {
            this.job.owner.currentRequest.cancel();
        }
    }
}

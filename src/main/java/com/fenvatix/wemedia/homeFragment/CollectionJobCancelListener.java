/*
 * Cancel hook for the collect progress dialog: it cancels the detail fragment's netTask if one is
 * set and otherwise does nothing.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class CollectionJobCancelListener implements DialogInterface.OnCancelListener {
    final CollectionJobInfo owner;

    CollectionJobCancelListener(CollectionJobInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.owner.owner.owner.netTask != null) {
            this.owner.owner.owner.netTask.cancel();
        }
    }
}

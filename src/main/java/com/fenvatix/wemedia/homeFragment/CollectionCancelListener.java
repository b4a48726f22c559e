/*
 * Cancel hook for the uncollect progress dialog: it cancels the detail fragment's netTask when one
 * exists and does nothing otherwise.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class CollectionCancelListener implements DialogInterface.OnCancelListener {
    final CollectionCancelJobInfo owner;

    CollectionCancelListener(CollectionCancelJobInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.owner.owner.owner.netTask != null) {
            this.owner.owner.owner.netTask.cancel();
        }
    }
}

/*
 * Dialog button handler that asks the owning fragment to add the friend and then dismisses the
 * dialog.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AuthorCentreFragment owner;

    ConfirmClickListener(AuthorCentreFragment bf) {
        this.owner = bf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.addFriend();
        dialog.dismiss();
    }
}

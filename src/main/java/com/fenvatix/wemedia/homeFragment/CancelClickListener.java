/*
 * Dialog button handler that dismisses the dialog it was clicked in and takes no other action.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AuthorCentreFragment owner;

    CancelClickListener(AuthorCentreFragment bf) {
        this.owner = bf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

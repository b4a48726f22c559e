/*
 * Negative-button handler for the add-friend dialog: it dismisses the dialog and starts no
 * request.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class AddFriendCancelListener implements DialogInterface.OnClickListener {
    final CommentListFragment fragment;

    AddFriendCancelListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

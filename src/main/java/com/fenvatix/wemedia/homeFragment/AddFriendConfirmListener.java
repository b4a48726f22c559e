/*
 * Positive-button handler for the add-friend dialog: it passes the captured user id to the
 * fragment's startAddFriend, which starts the background add-friend job, and then closes the
 * dialog.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class AddFriendConfirmListener implements DialogInterface.OnClickListener {

    final CommentListFragment fragment;
    final String userId;

    AddFriendConfirmListener(CommentListFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.startAddFriend(this.userId);
        dialog.dismiss();
    }
}

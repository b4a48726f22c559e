/*
 * Body of the add-friend job: it hides the soft keyboard, then sends the friend request with an
 * empty message through the fragment's friend helper. It stores the task in requestTask so that a
 * cancel can reach it. The reply goes to the fragment's responseHandler.
 */
package com.fenvatix.wemedia.homeFragment;

import com.fenvatix.util.input.KeyboardUtils;

class AddFriendRunnable implements Runnable {
    final AddFriendJob job;

    AddFriendRunnable(AddFriendJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(this.job.fragment.activity);
        // friendRequestHelper is used without a null check; startAddFriend creates it before the
        // job starts.
        this.job.fragment.requestTask = this.job.fragment.friendRequestHelper.addFriend(this.job.userId, "", this.job.fragment.responseHandler, null);
    }
}

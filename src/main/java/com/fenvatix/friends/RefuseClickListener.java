/*
 * Sends a "refuse" reply to a pending friend request for this friend's id. The fragment's earlier
 * request is cancelled first, and the new one is stored in netTask.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FriendData;

class RefuseClickListener implements View.OnClickListener {
    final FriendsListFragment fragment;
    final FriendData friendData;

    RefuseClickListener(FriendsListFragment fragment, FriendData friendData) {
        this.fragment = fragment;
        this.friendData = friendData;
    }

    @Override
    public void onClick(View v) {
        fragment.stopRequests();
        // The reply reaches FriendsListHandler through responseHandler.
        fragment.netTask = fragment.netHelper.confirmFriend(friendData.id, "refuse",
                fragment.responseHandler, null);
    }
}

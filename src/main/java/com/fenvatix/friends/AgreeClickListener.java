/*
 * Sends an "agree" reply to a pending friend request when its button is tapped, after cancelling
 * the fragment's earlier request; FriendsListHandler receives the result through responseHandler.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FriendData;

class AgreeClickListener implements View.OnClickListener {
    final FriendsListFragment fragment;
    final FriendData friendData;

    AgreeClickListener(FriendsListFragment fragment, FriendData friendData) {
        this.fragment = fragment;
        this.friendData = friendData;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first leaves netTask holding only this request, so a later stopRequests can
        // cancel it.
        fragment.stopRequests();
        fragment.netTask = fragment.netHelper.confirmFriend(friendData.id, "agree", fragment.responseHandler, null);
    }
}

/*
 * Opens the apply-to-add-friend screen for one recommended friend, passing that friend's id and
 * nick to FriendsActivity.startApplyAddFriend.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FriendData;

class OpenFriendClickListener implements View.OnClickListener {
    final FriendsListFragment fragment;
    final FriendData friendData;

    /**
     * Each recommend row gets its own listener bound to its FriendData.
     */
    OpenFriendClickListener(FriendsListFragment fragment, FriendData friendData) {
        this.fragment = fragment;
        this.friendData = friendData;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startApplyAddFriend(fragment.activity, friendData.id, friendData.nick);
    }
}

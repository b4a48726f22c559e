/*
 * Opens AddFriendActivity from the friends list title bar's right button, starting it through the
 * fragment's activity.
 */
package com.fenvatix.friends;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.friend.AddFriendActivity;

/**
 * Stateless apart from its fragment reference; each tap starts a new activity instance.
 */
class OpenAddFriendClickListener implements View.OnClickListener {
    final FriendsListFragment fragment;

    OpenAddFriendClickListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent addFriend = new Intent(fragment.activity, AddFriendActivity.class);
        fragment.activity.startActivity(addFriend);
    }
}

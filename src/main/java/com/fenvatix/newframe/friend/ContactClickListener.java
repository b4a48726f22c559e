/*
 * When the contact row of AddFriendActivity is clicked, opens the invite-friends screen through
 * FriendsActivity.startInviteFriends.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

import com.fenvatix.friends.FriendsActivity;

class ContactClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    ContactClickListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startInviteFriends(activity);
    }
}

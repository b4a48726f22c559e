package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.ContactData;

/**
 * Opens the add-friend request screen. friendUserId is the registered user's id set in showContacts;
 * name holds the local display name.
 */
class AddFriendClickListener implements View.OnClickListener {

    final ContactData contact;
    final InviteFriendListItemHolder holder;

    AddFriendClickListener(InviteFriendListItemHolder holder, ContactData contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startApplyAddFriend(holder.activity, contact.friendUserId, contact.name);
    }
}

/*
 * Click handler that opens the friends screen's apply-to-add-friend flow for the stored author,
 * passing its id and nick from the owner fragment's activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.friends.FriendsActivity;

class OpenFriendProfileClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    OpenFriendProfileClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startApplyAddFriend(this.owner.activity, this.author.id, this.author.nick);
    }
}

/*
 * Click handler that opens the friends screen's apply-to-add-friend flow for the stored author,
 * passing its id and nick; its click does the same as OpenFriendProfileClickListener.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.friends.FriendsActivity;

class OpenFriendProfileAltClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    OpenFriendProfileAltClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startApplyAddFriend(this.owner.activity, this.author.id, this.author.nick);
    }
}

/*
 * Click handler that opens the current user's friends list from the activity of the owning
 * author-centre fragment.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.friends.FriendsActivity;

class OpenFriendsClickListener implements View.OnClickListener {
    final AuthorCentreFragment owner;

    OpenFriendsClickListener(AuthorCentreFragment bf) {
        this.owner = bf;
    }

    @Override
    public void onClick(View v) {
        FriendsActivity.startMyFriends(this.owner.activity);
    }
}

/*
 * Click handler that asks the owning author-centre fragment to show its delete-friend dialog,
 * passing the nick of the author it was built with.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;

class AuthorActionClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    AuthorActionClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        this.owner.showDeleteFriendDialog(this.author.nick);
    }
}

/*
 * Opens the user content screen for the stored id when the header's right-hand title action is
 * clicked; showTitle supplies that id.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

class UserUgcClickListener implements View.OnClickListener {

    final QuanziReplyListFragment owner;
    final String userId;

    UserUgcClickListener(QuanziReplyListFragment quanziReplyListFragment, String userId2) {
        owner = quanziReplyListFragment;
        userId = userId2;
    }

    @Override
    public void onClick(View v) {
        PersonUGCActivity.start(owner.activity, userId);
    }
}

/*
 * Finishes the fragment's host activity when the back button set up in onActivityCreated is
 * clicked.
 */
package com.fenvatix.friends;

import android.view.View;

/**
 * Onclick back button.
 */
class BackClickListener implements View.OnClickListener {

    final InviteFriendsFragment fragment;

    BackClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
    
}

/*
 * Closes the host activity when the title bar's back button is tapped.
 */
package com.fenvatix.friends;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final FriendsListFragment fragment;

    BackClickListener2(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}

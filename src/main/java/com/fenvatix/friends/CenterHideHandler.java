/*
 * Hides the letter popup after a delay, and only for messages whose what is 100, the value
 * FriendsListFragment posts.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CenterHideHandler extends Handler {
    final FriendsListFragment fragment;

    CenterHideHandler(FriendsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values pass through without touching the view.
        super.handleMessage(msg);
        if (msg.what == 100) {
            fragment.centerTextView.setVisibility(View.GONE);
        }
    }
}

/*
 * Closes AddFriendActivity by calling finish when its back button is clicked.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    CloseClickListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

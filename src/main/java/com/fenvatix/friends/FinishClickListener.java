/*
 * Closes the activity that hosts the ApplyAddFriendFragment when the view is tapped.
 */
package com.fenvatix.friends;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ApplyAddFriendFragment owner;

    FinishClickListener(ApplyAddFriendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }
}

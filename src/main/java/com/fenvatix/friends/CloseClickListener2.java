/*
 * Finishes the fragment's hosting activity when the attached view is clicked.
 */
package com.fenvatix.friends;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final FriendsDetailFragment owner;

    CloseClickListener2(FriendsDetailFragment friendsdetailfragment) {
        super();
        owner = friendsdetailfragment;
    }

    @Override
	public void onClick(View view)
    {
        owner.activity.finish();
    }
}

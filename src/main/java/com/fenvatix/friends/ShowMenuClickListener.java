/*
 * Opens the publish menu from the header's post button, anchored on the tapped view.
 */
package com.fenvatix.friends;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener{
	final FriendsFragment owner;
	ShowMenuClickListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public void onClick(View v) {
		owner.showMenuPopup(v);
	}

}

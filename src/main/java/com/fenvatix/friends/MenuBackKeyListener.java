/*
 * Closes the praise popup on the back key and clears the fragment's reference to it.
 */
package com.fenvatix.friends;

import android.view.KeyEvent;
import android.view.View;

class MenuBackKeyListener implements View.OnKeyListener{
	final FriendsFragment owner;
	MenuBackKeyListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.praisePopup.dismiss();
			owner.praisePopup = null;
			// The back key is consumed, so it does not reach the activity while the popup is open.
			return true;
		}
		return false;
	}

}

/*
 * Dismisses the publish menu popup on any touch of its content view, such as the backdrop.
 */
package com.fenvatix.friends;

import android.view.MotionEvent;
import android.view.View;

class MenuDismissTouchListener implements  View.OnTouchListener{
	final FriendsFragment owner;
	MenuDismissTouchListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(owner.menuPopup != null && owner.menuPopup .isShowing()){
			owner.menuPopup.dismiss();
		}
		// Returning false lets the touch continue to the view.
		return false;
	}
	
}

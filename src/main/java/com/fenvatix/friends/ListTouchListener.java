/*
 * Closes the praise popup, and hides the comment box and keyboard, whenever the feed list is
 * touched.
 */
package com.fenvatix.friends;

import android.view.MotionEvent;
import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class ListTouchListener implements View.OnTouchListener{
	final FriendsFragment owner;
	ListTouchListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(owner.praisePopup!=null&&owner.praisePopup.isShowing()){
			owner.praisePopup.dismiss();
			
		}
		if(owner.commentBox.getVisibility() == View.VISIBLE){
			KeyboardUtils.hideKeyboard(owner.hostActivity);
			owner.commentBox.setVisibility(View.GONE);
		
		}
		// Returning false lets the list still scroll and handle the touch as usual.
		return false;
	}

}

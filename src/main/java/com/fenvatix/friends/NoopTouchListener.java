/*
 * Touch interceptor for the publish menu that lets every touch pass through unhandled.
 */
package com.fenvatix.friends;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener{
	final FriendsFragment owner;
	NoopTouchListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}

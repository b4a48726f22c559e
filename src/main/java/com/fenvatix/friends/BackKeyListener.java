/*
 * Handles key events for a FriendsDetailFragment: the back key dismisses the fragment's popup and
 * clears the reference to it.
 */
package com.fenvatix.friends;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final FriendsDetailFragment owner;

    BackKeyListener(FriendsDetailFragment friendsdetailfragment) {
        super();
        owner = friendsdetailfragment;
    }

    @Override
	public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes it so the back press does
        // nothing else.
        if(i == 4)
        {
            owner.popupWindow.dismiss();
            owner.popupWindow = null;
            return true;
        } else
        {
            return false;
        }
    }
}

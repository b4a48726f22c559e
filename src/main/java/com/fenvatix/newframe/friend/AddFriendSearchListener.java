/*
 * On the keyboard's search action, starts a friend search through AddFriendActivity.startSearch
 * and reports the action handled. Any other action returns false, so default handling runs.
 */
package com.fenvatix.newframe.friend;

import android.view.KeyEvent;
import android.widget.TextView;

class AddFriendSearchListener implements TextView.OnEditorActionListener {
    final AddFriendActivity activity;

    AddFriendSearchListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            activity.startSearch();
            return true;
        } else
            return false;
    }
}

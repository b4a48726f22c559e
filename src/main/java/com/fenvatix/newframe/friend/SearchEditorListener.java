/*
 * On the keyboard's search action, runs SearchFriendActivity.searchByKeyword and reports the
 * action handled. Other actions return false, so the editor applies its default handling.
 */
package com.fenvatix.newframe.friend;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchFriendActivity activity;

    SearchEditorListener(SearchFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            activity.searchByKeyword();
            return true;
        } else
            return false;
    }
}

/*
 * Closes SearchFriendActivity by calling finish when its back button is clicked.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    SearchBackListener(SearchFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

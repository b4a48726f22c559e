/*
 * Runs SearchFriendActivity.searchByKeyword when the title bar's search icon is clicked, taking
 * the keyword from the search field.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    SearchButtonListener(SearchFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchByKeyword();
    }
}

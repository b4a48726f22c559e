/*
 * The search icon's first click hides the middle and right buttons and shows the search field.
 * With the field already visible, each click calls startSearch using the field's current text.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

class ScanToggleListener implements View.OnClickListener {
    final AddFriendActivity activity;

    ScanToggleListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchEdit.getVisibility() == View.GONE) {
            activity.middleButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.searchEdit.setVisibility(View.VISIBLE);
        } else {
            activity.startSearch();
        }
    }
}

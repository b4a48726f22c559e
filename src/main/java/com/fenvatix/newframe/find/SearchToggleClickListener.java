/*
 * Drives a single button with two roles: while the search field is hidden, a tap hides the middle
 * and right buttons and shows the field; once the field is visible, a tap submits its text as
 * searchKey and calls loadData.
 */
package com.fenvatix.newframe.find;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
    final BaseFindActivity activity;

    SearchToggleClickListener(BaseFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so an INVISIBLE field is treated as shown and the tap
        // submits.
        if (activity.searchEdit.getVisibility() == View.GONE) {
            activity.middleButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.searchEdit.setVisibility(View.VISIBLE);
        } else {
            activity.searchKey = activity.searchEdit.getText().toString();
            activity.loadData();
        }
    }
}

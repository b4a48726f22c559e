/*
 * The search button's first click hides the middle and right buttons and shows the search field.
 * Once the field is visible, each click takes its text as searchKey and calls loadEvents.
 */
package com.fenvatix.newframe.find;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final FindEventActivity activity;

    SearchClickListener(FindEventActivity activity) {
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
            activity.searchKey = activity.searchEdit.getText().toString();
            activity.loadEvents();
        }
    }
}

/*
 * Opens a date picker for limitTimeView. The 1 it passes makes the chosen date the promotion's end
 * time.
 */
package com.fenvatix.newframe.redpaper;

import android.view.View;

class LimitTimeClickListener implements View.OnClickListener {
    final EditRedDetailActivity activity;

    LimitTimeClickListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        EditRedDetailActivity.openDatePicker(activity, activity.limitTimeView, 1);
    }
}

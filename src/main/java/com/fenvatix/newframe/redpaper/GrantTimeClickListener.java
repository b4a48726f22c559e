/*
 * Opens a date picker for grantTimeView. The 0 it passes makes the chosen date the promotion's
 * begin time.
 */
package com.fenvatix.newframe.redpaper;

import android.view.View;

class GrantTimeClickListener implements View.OnClickListener {
    final EditRedDetailActivity activity;

    GrantTimeClickListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        EditRedDetailActivity.openDatePicker(activity, activity.grantTimeView, 0);
    }
}

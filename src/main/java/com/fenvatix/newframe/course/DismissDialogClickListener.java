/*
 * Dismisses the activity's popup only when it exists and is showing. Unlike the back-key handler,
 * it leaves the popupWindow field set.
 */
package com.fenvatix.newframe.course;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    DismissDialogClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}

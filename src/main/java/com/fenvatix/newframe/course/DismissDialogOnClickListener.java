/*
 * Same as DismissDialogClickListener: it dismisses the popup only if it is non-null and showing,
 * and keeps the field's reference.
 */
package com.fenvatix.newframe.course;

import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    DismissDialogOnClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}

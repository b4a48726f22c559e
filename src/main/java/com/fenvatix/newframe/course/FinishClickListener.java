/*
 * Closes the course detail activity on click, without checking any state first.
 */
package com.fenvatix.newframe.course;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    FinishClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

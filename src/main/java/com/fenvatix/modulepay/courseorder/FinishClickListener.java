package com.fenvatix.modulepay.courseorder;

import android.view.View;

/**
 * Finishes the activity instead of popping the fragment.
 */
class FinishClickListener implements View.OnClickListener 
{
    final InstitutionAttendanceFragment fragment;

    FinishClickListener(InstitutionAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.activity.finish();
    }
}

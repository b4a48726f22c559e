/*
 * On any click of its view, asks the activity to show its dialog with id 0; the clicked view is
 * ignored.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener{
    final TeacherBaseInfoEditActivity activity;

    ShowDialogClickListener(TeacherBaseInfoEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(0);
    }}

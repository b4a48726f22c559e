/*
 * On any click of its view, asks the activity to open its photo picker; the clicked view is not
 * consulted.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
    final TeacherBaseInfoEditActivity activity;

    SubmitClickListener(TeacherBaseInfoEditActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.openPhotoPicker();
    }}

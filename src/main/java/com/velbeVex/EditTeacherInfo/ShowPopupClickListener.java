/*
 * Shows the wheel popup passed in at construction each time the attached view is clicked, so one
 * popup instance is reused across clicks.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ShowPopupClickListener implements View.OnClickListener{
    final TeacherBaseInfoEditActivity activity;
    final WheelPopwindow popup;

    ShowPopupClickListener(TeacherBaseInfoEditActivity activity, WheelPopwindow popup){
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.show();
    }}

package com.velbeVex.EditTeacherInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ItemSelectListener2 implements WheelPopwindow.selectDataListener{
    final TeacherBaseInfoEditActivity activity;
    final TextView label;
    final String[] options;
    final View panel;

    ItemSelectListener2(TeacherBaseInfoEditActivity activity, TextView label, String[] options, View panel){
        this.activity = activity;
        this.label = label;
        this.options = options;
        this.panel = panel;
    }

    @Override
    public void selectData(int position, Object data) {
        applySelection(position, (String) data);
    }

    /**
     * position indexes options, which must line up with the wheel's list, or this throws. The
     * label shows the picked text while teacherType stores options[position], so the two can differ.
     * teacherType is written before the check below, which reads it back.
     */
    public void applySelection(int position, String data) {
        label.setText(data);
        String relation = options[position];
        activity.baseInfo.teacherType = relation;
        // the panel is only shown for the values "1" and "3"
        if(TextUtils.equals(activity.baseInfo.teacherType, "1")
        ||TextUtils.equals(activity.baseInfo.teacherType, "3")){
            panel.setVisibility(View.VISIBLE);
        }else{
            panel.setVisibility(View.GONE);
        }
    }}

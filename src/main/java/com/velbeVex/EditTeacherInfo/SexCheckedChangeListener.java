/*
 * Maps the sex radio group's choice onto the activity's baseInfo.sex code: option 2 stores "1" and
 * option 3 stores "2".
 */
package com.velbeVex.EditTeacherInfo;

import android.widget.RadioGroup;

import com.fenvatix.c.ResourceIds;

class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
    final TeacherBaseInfoEditActivity activity;

    SexCheckedChangeListener(TeacherBaseInfoEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceIds.id.teacher_sex_radiogroup_2) {
            activity.baseInfo.sex = "1";
        } else if (checkedId == ResourceIds.id.teacher_sex_radiogroup_3) {
            activity.baseInfo.sex = "2";
        }
    }}

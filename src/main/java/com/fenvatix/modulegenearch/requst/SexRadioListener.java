package com.fenvatix.modulegenearch.requst;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class SexRadioListener implements RadioGroup.OnCheckedChangeListener {
    final CreateRequestFragment activity;


    SexRadioListener(CreateRequestFragment par1) {
        activity = par1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group,
            int checkedId) {
        // The three radio buttons map to "0", "1" and "2"; any other id leaves sex unchanged.
        if (checkedId == R.id.student_sex_radiogroup_1) {
            activity.requestData.sex = "0";
        } else if (checkedId == R.id.student_sex_radiogroup_2) {
            activity.requestData.sex = "1";
        } else if (checkedId == R.id.student_sex_radiogroup_3) {
            activity.requestData.sex = "2";
        }
    }
}

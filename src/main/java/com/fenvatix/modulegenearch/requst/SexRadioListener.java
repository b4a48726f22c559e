/*
 * Writes a code string for the checked button of the student sex radio group into the fragment's
 * requestData. The code is written each time the checked button changes, so requestData.sex
 * follows the latest pick.
 */
package com.fenvatix.modulegenearch.requst;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class SexRadioListener implements RadioGroup.OnCheckedChangeListener {
    final CreateRequestFragment fragment;


    SexRadioListener(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group,
            int checkedId) {
        // The three radio buttons map to "0", "1" and "2"; any other id leaves sex unchanged.
        if (checkedId == R.id.student_sex_radiogroup_1) {
            fragment.requestData.sex = "0";
        } else if (checkedId == R.id.student_sex_radiogroup_2) {
            fragment.requestData.sex = "1";
        } else if (checkedId == R.id.student_sex_radiogroup_3) {
            fragment.requestData.sex = "2";
        }
    }
}

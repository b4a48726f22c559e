/*
 * Reacts to the child/parent radio choice by setting the fragment's role and relabelling the
 * birthday hint.
 */
package com.fenvatix.login;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

class RoleCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LoginCompleteInfoFragment fragment;
    final TextView hintText;

    RoleCheckedListener(LoginCompleteInfoFragment fragment, TextView hintText) {
        this.fragment = fragment;

        this.hintText = hintText;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the child radio counts as parent (4); the birthday and city rows are
        // not touched here.
        if (checkedId == R.id.radiogroup_1) {
            fragment.role = 1;
            hintText.setText("孩子生日：");
        } else {
            fragment.role = 4;
            hintText.setText("生日：");
        }
    }
}

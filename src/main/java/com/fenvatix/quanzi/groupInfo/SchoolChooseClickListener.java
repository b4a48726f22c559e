/*
 * Click listener that branches on the flag fixed at construction. When it is true,
 * Ciyt_SchoolChooseActivity opens with the stored school; when it is false, the activity's
 * openSchoolChooser runs without the school value.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;

class SchoolChooseClickListener implements View.OnClickListener {
    final QuanziCommActivity activity;
    final boolean chooseSchool;
    final String school;

    SchoolChooseClickListener(QuanziCommActivity activity, boolean choose, String school) {
        this.activity = activity;
        this.chooseSchool = choose;
        this.school = school;
    }

    @Override
    public void onClick(View v) {
        if (chooseSchool) {
            Ciyt_SchoolChooseActivity.startSchoolChoose(activity, school);
        } else {
            activity.openSchoolChooser();
        }
    }
}

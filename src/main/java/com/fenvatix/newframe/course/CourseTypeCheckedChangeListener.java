package com.fenvatix.newframe.course;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class CourseTypeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final CourseDetailActivity activity;

    CourseTypeCheckedChangeListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // address (the trial flag) "0" pairs with the general price and "1" with the try price. Any other id
        // leaves both unchanged.
        switch (checkedId) {
            case R.id.general_course_radiobutton:
                activity.placeOrderParams.address = "0";
                activity.setPlaceOrderPrice("general");
                break;
            case R.id.try_course_radiobutton:
                activity.placeOrderParams.address = "1";
                activity.setPlaceOrderPrice("try");
                break;
        }
    }
}

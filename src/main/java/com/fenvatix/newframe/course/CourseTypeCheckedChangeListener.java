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
        // trialFlag "0" pairs with the general price and "1" with the try price. Any other id
        // leaves both unchanged. address, which the order sends, takes a copy.
        switch (checkedId) {
            case R.id.general_course_radiobutton:
                activity.placeOrderParams.trialFlag = "0";
                activity.placeOrderParams.address = activity.placeOrderParams.trialFlag;
                activity.setPlaceOrderPrice("general");
                break;
            case R.id.try_course_radiobutton:
                activity.placeOrderParams.trialFlag = "1";
                activity.placeOrderParams.address = activity.placeOrderParams.trialFlag;
                activity.setPlaceOrderPrice("try");
                break;
        }
    }
}

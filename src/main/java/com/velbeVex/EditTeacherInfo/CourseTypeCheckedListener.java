/*
 * Maps the course-type radio choice onto the order request and reprices. General becomes "0" with
 * general pricing, and trial becomes "1" with try pricing.
 */
package com.velbeVex.EditTeacherInfo;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class CourseTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final TeacherInfoFragment owner;
	CourseTypeCheckedListener(TeacherInfoFragment owner){
		this.owner=owner;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int viewId) {
		switch (viewId) {
		case R.id.general_course_radiobutton:
			owner.placeOrderRequest.courseType = "0";
			// address receives the same code as courseType.
			owner.placeOrderRequest.address = owner.placeOrderRequest.courseType;
			owner.updatePriceDisplay("general");
			break;
		case R.id.try_course_radiobutton:
			owner.placeOrderRequest.courseType = "1";
			owner.placeOrderRequest.address = owner.placeOrderRequest.courseType;
			owner.updatePriceDisplay("try");
			break;
		// Any other id leaves the request and the price untouched.
		default:
			break;
		}
	}
}

/*
 * Routes clicks on the fragment's two condition tabs to selectCondition: the text tab turns on
 * text mode, and any other clicked view turns on sound mode.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class ConditionClickListener implements View.OnClickListener {
	final TeacherBaseInfoFragment fragment;

	ConditionClickListener(TeacherBaseInfoFragment teacherBaseInfoFragment) {
		fragment = teacherBaseInfoFragment;
	}

	@Override
	public void onClick(View v) {
		if (v==fragment.conditionText) {
			fragment.selectCondition(true);	
		}else {
			fragment.selectCondition(false);
		}
	}
}

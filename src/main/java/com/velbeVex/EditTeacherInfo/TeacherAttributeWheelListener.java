package com.velbeVex.EditTeacherInfo;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

/**
 * Applies a wheel choice to the education field of the edited base info.
 */
class TeacherAttributeWheelListener implements WheelPopwindow.selectDataListener {
	final TeacherBaseInfoEditActivity activity;
	final TextView textView;
	final String[] options;
	TeacherAttributeWheelListener(TeacherBaseInfoEditActivity activity,TextView view,String[] options){
		this.activity = activity;
		this.textView = view;
		this.options = options;
	}
	@Override
	public void selectData(int index, Object value) {
		// value must be a String, or this cast throws.
		applySelection(index,(String)value);
	}
	
	public void applySelection(int index,String value){
		textView.setText(value);
		// The label shows the wheel's value, but the stored education is options[index]; index must
		// lie within options.
		String option = options[index];
		activity.baseInfo.education = option;
	}
}

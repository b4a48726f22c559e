/*
 * Handles a wheel pick by showing the chosen item's text and storing its zero-based position as a
 * string in the fragment's submitData.teachMode; picking the third entry stores "2".
 */
package com.velbeVex.EditTeacherInfo;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ValueSelectListener implements WheelPopwindow.selectDataListener {
	final TeacherBaseInfoFragment owner;
	final TextView view;

	ValueSelectListener(TeacherBaseInfoFragment parent, TextView view) {
		owner = parent;
		this.view = view;
	}

	@Override
	public void selectData(int position, Object i) {
		this.setSelectedValue(position, (String) i);

	}

	public void setSelectedValue(int position, String item) {

		view.setText(item);
		this.owner.submitData.teachMode = position + "";
	}

}

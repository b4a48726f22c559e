/*
 * Handles a wheel pick by treating the position as an index into two parallel arrays: the names
 * entry is shown in the TextView and the values entry is stored as submitData.teachingAge on the
 * owning fragment.
 */
package com.velbeVex.EditTeacherInfo;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ItemSelectListener implements WheelPopwindow.selectDataListener {
	final TeacherBaseInfoFragment owner;
	final TextView view;
	final String[] names;
	final String[] values;

	ItemSelectListener(TeacherBaseInfoFragment parent, TextView view,
			String[] names, String[] values) {
		owner = parent;
		this.view = view;
		this.names = names;
		this.values = values;
	}

	@Override
	public void selectData(int position, Object i) {
		this.setSelectedItem(position, (String) i);

	}

	public void setSelectedItem(int position, String item) {

		// The item string from the wheel is not used; position must be in range for both names and
		// values.
		String cnName =  names[position];
		this.view.setText(cnName);
		this.owner.submitData.teachingAge = values[position];
	}
}

/*
 * Applies a first-level choice. It stores the index, then rebinds the second spinner for that
 * subject, which fires both listener callbacks; passing a null id makes the second list fall back
 * to its first entry. Finally it relabels the first spinner.
 */
package com.obvivo;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class Spinner1SelectListener implements WheelPopwindow.selectDataListener<SubjectListData>{
	final Spinner1ClickListener owner;
	Spinner1SelectListener(Spinner1ClickListener owner){
		this.owner=owner;
	}
	@Override
	public void selectData(int position, SubjectListData data) {
		applySelection(position, data);
		
	}
	public void applySelection(int position, SubjectListData data) {
		owner.owner.selectedIndex1 = position;
		owner.owner.bindSecondSpinner(data, owner.callback, null);
		owner.owner.spinner1Text.setText(data.toString());
	}

}

/*
 * Applies a second-level choice. It stores the index, relabels the second spinner and reports only
 * the item; the group was already reported when this sub-list was bound.
 */
package com.obvivo;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class Spinner2SelectListener implements WheelPopwindow.selectDataListener<SubjectListData>{
	final Spinner2ClickListener owner;
	Spinner2SelectListener(Spinner2ClickListener owner){
		this.owner=owner;
	}

	@Override
	public void selectData(int position, SubjectListData data) {
		applySelection(position, data);
		
	}

	public void applySelection(int position, SubjectListData data) {
		owner.owner.selectedIndex2 = position;
		owner.owner.spinner2Text.setText(data.toString());
		owner.callback.onItemSelected(data.name, data.id);
	}
	

}

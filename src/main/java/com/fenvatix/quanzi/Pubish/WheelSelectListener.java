/*
 * Applies a group chosen on the wheel popup to the activity: it stores the index, id and name and
 * shows the name as the title. submit later reads groupId.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.baseData.quanziNetHelp.MyGroupNameList;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class WheelSelectListener implements WheelPopwindow.selectDataListener {
	final PublishActivity activity;

	WheelSelectListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void selectData(int idx, Object data) {
		// The cast fails unless the wheel's data items are GroupName objects.
		setSelectedData(idx, (MyGroupNameList.GroupName) data);
	}

	public void setSelectedData(int idx, MyGroupNameList.GroupName data) {
		activity.selectedGroupIndex = idx;
		activity.groupId = data.id;
		activity.groupName = data.name;
		activity.titleBar.setCenterTitleText(activity.groupName);
	}
}

/*
 * Overrides only initData, so the parent screen opens on the attended tab.
 */
package com.fenvatix.newframe.event;

/**
 * 启动时直接显示我参与的活动页面
 */
public class MyEventActivityCopy extends MyEventActivity {
	@Override
	protected void initData() {
		selectAttendTab();
	}

}

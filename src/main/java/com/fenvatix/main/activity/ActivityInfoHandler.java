/*
 * Receives the result of the detail request that ActivityInfoPage.loadData sends with this
 * handler. It ends the refresh and loading states, then either shows an error text or hands the
 * parsed data to the page for display.
 */
package com.fenvatix.main.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class ActivityInfoHandler extends Handler {
	final ActivityInfoPage activityInfoPage;

	ActivityInfoHandler(ActivityInfoPage activityInfoPage) {
		this.activityInfoPage = activityInfoPage;
	}

	@Override
	public void handleMessage(Message msg) {
		// Refresh and loading end first for every result code, including codes that fall through
		// to the default branch.
		activityInfoPage.completeRefresh();
		activityInfoPage.pageFrame.showContentOnly();
		ResponseHolder response = (ResponseHolder) msg.obj;
		// 997、999 显示错误信息，998 显示返回的数据
		switch (msg.arg2) {
		case 997:
		case 999:
			activityInfoPage.showError((String) response.data);
			break;
		case 998:
			ActivityInfoPage.showActivityFromHandler(activityInfoPage, (ActivityInfoData) response.data);
			break;
		default:
			break;
		}
	}
}

/*
 * Delivers the statistics response to a DataStatisticPageFragment based on msg.arg2. Codes 997 and
 * 999 carry an error string for showError, and 998 carries a StatisticDataList for showStatistics.
 * Every message, including one with an unknown code, ends the pull-down refresh through
 * completeRefresh.
 */
package com.fenvatix.main.commActivity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.StatisticDataList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class DataStatisticHandler extends Handler {
	final DataStatisticPageFragment fragment;

	DataStatisticHandler(DataStatisticPageFragment fragment) {
		this.fragment=fragment;}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder responseData = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			String errorMsg = (String) responseData.data;
			fragment.showError(errorMsg);
			break;
		case 998:
			StatisticDataList data = (StatisticDataList) responseData.data;
			fragment.showStatistics(data);
			break;
		default:
			break;
		}
		fragment.completeRefresh();
	}
}

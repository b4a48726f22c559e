/*
 * Routes statistic user list responses to FollowUserListFragment based on msg.arg2. Codes 997 and
 * 999 carry an error string and step the page number back, never below 1, undoing the advance made
 * by hasNextPage. Code 998 carries a StatisticUserList for showData. Every message ends the
 * refresh.
 */
package com.fenvatix.main.commActivity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.StatisticUserList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class FollowUserListHandler extends Handler {
	final FollowUserListFragment fragment;

	FollowUserListHandler(FollowUserListFragment fragment) {
		this.fragment=fragment;}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder responseData = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			if(fragment.requestParams.pageNumber>1){
				fragment.requestParams.pageNumber--;
    		}
			 String errorMsg = (String) responseData.data;
			fragment.showError(errorMsg);
			break;
		case 998:
			StatisticUserList covers = (StatisticUserList) responseData.data;
			fragment.showData(covers);
			break;
		default:
			break;
		}
		fragment.completeRefresh();
	}
}

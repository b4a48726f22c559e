/*
 * Delivers user-list replies to FollowUserListFragment. When arg2 is 997 or 999, the String in the
 * holder is shown as an error; when it is 998, the FollowUserList goes to showData.
 * completeRefresh runs after every message.
 */
package com.fenvatix.wode.followuser;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.FollowUserList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class FollowUserHandler extends Handler {

	final FollowUserListFragment fragment;

	FollowUserHandler(FollowUserListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		// error responses carry a message
		case 997:
		case 999:
            // Undoing the page step made by hasNextPage makes the next scroll ask for the failed
            // page again; page 1 is left unchanged.
            if( ((FollowUserListFragment)fragment).pageParam.pageNumber>1){
            	((FollowUserListFragment)fragment).pageParam.pageNumber--;
			}
			fragment.showError((String) holder.data);
			break;
		case 998:
			FollowUserList data = (FollowUserList) holder.data;
			fragment.showData(data);
			break;
		default:
			break;
		}
		fragment.completeRefresh();
	}

}

/*
 * Ends the pull-to-refresh for CityListFragment on every message. It shows holder.data as an error
 * string when msg.arg2 is 997 or 999 and does nothing else for other codes.
 */
package com.fenvatix.wode.wallet;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CityListHandler extends Handler {
	final CityListFragment owner;

	CityListHandler(CityListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.completeRefresh();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			owner.showError((String)holder.data);
			break;
		default:
			break;
		}
	}

}

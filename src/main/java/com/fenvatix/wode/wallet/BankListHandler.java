/*
 * Turns each bank-list response into a screen update on BankListFragment. It first cancels pending
 * work and ends the pull-to-refresh, then branches on msg.arg2.
 */
package com.fenvatix.wode.wallet;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.BankListPageData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class BankListHandler extends Handler {
	final BankListFragment owner;

	BankListHandler(BankListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.initRefreshView();
		owner.completeRefresh();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		// Codes 997 and 999 carry an error string in holder.data, and 998 carries the
		// BankListPageData; any other code only ends the refresh.
		switch (msg.arg2) {
		case 997:
		case 999:
			owner.showError((String)holder.data);
			break;
		case 998: {
			owner.showBankList((BankListPageData)holder.data);
		}
			break;
		default:
			break;
		}
	}

}

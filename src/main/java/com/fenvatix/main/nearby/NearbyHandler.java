/*
 * Delivers network responses to NearbyFragment. Code 998 in arg2 passes the list data to
 * updateItem. Codes 997 and 999 step back a page number above 1 and show the response text as an
 * error. completeRefresh runs after every message, whatever its code.
 */
package com.fenvatix.main.nearby;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class NearbyHandler extends Handler {

	final NearbyFragment fragment;

	NearbyHandler(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseHolder holder = (ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			if (fragment.requestParams.pageNumber > 1) {
				fragment.requestParams.pageNumber--;
			}
			fragment.showError((String) holder.data);
			break;
		case 998:
			fragment.updateItem((BaseListData) holder.data);
			break;
		default:
			break;

		}

		fragment.completeRefresh();
	}

}

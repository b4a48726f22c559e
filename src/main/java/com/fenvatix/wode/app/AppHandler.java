/*
 * Delivers list replies to AppFragment. When arg2 is 997 or 999, the String in the holder is shown
 * as an error; when it is 998, the holder's ApplicationListData goes to showData. completeRefresh
 * follows every message.
 */
package com.fenvatix.wode.app;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.application.ApplicationListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AppHandler extends Handler{

	final AppFragment fragment;
	
	AppHandler(AppFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder=(BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
		// error responses carry a message
		case 997:
		case 999:
			// Undoing the step made by hasNextPage lets the next scroll request the failed page
			// again; page 1 is left unchanged.
			if(fragment.pageParam.page>1){
				fragment.pageParam.page--;
			}
			fragment.showError((String) holder.data);
			break;
		case 998:
			ApplicationListData data=(ApplicationListData) holder.data;
			fragment.showData(data);
		    break;
		default:
			break;
		}
        fragment.completeRefresh();
	}

}

/*
 * Delivers search results to WeMediaSearchListFragment. For arg2 997 or 999 it steps
 * searchParams.pageNumber back, never below 1, so the failed page can be asked for again, and
 * shows the text as an error; for 998 it passes the data to showResult. completeRefresh runs after
 * every message.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ListMessageHandler extends Handler{
	final WeMediaSearchListFragment owner;
	ListMessageHandler(WeMediaSearchListFragment owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
			case 997:
			case 999:
			// 失败
				if (owner.searchParams.pageNumber > 1){
					owner.searchParams.pageNumber--;
				}				
				owner.showError((String)response.data);
				break;
			case 998:
			// 成功
				owner.showResult((RecommendSearchListData)response.data);

				break;
		}
		owner.completeRefresh();
	}
}

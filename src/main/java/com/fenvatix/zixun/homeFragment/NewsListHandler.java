/*
 * Delivers a news request's result to the list fragment on the handler's thread, and ends the
 * refresh state after every message.
 */
package com.fenvatix.zixun.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.adObject.NewsList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class NewsListHandler extends Handler {
	final NewsListFragment owner;

	NewsListHandler(NewsListFragment newsListFragment) {
		owner = newsListFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		// 998 carries the loaded page, 997 and 999 report a failure
		switch (msg.arg2) {
            case 997:
            case 999:
        	   // This undoes the page increment made by hasNextPage, so the next attempt asks for
        	   // the same page again.
        	   if (owner.pageParam.pageNumber > 1) {
        		   owner.pageParam.pageNumber--;
        		}
        	   String mErrorMsg = (String) holder.data;
        	   owner.showError(mErrorMsg);
               break;
            case 998:
               NewsList d = (NewsList) holder.data;
               owner.handleData(d);
               break;
		}
		owner.completeRefresh();
	}
}

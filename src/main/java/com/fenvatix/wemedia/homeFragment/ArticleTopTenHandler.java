/*
 * Delivers article fetch results to ArticleTopTenFragment. For arg2 997 or 999 it steps the page
 * number back, never below 1, and shows the response text as an error; for 998 it hands the data
 * to showData. completeRefresh runs after every message, including unlisted codes.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ArticleTopTenHandler extends Handler {
    final ArticleTopTenFragment owner;
    ArticleTopTenHandler(ArticleTopTenFragment owner) {
	this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
	BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
	switch (msg.arg2) {
	case 997:
	case 999:
	    // 失败
	    if (owner.request.pageNumber > 1) {
		owner.request.pageNumber--;
	    }
	    owner.showError((String) response.data);
	    break;
	case 998:
	    // 成功
	    owner.showData((RecommendSearchListData) response.data);
	    break;
	}
	owner.completeRefresh();
    }
}

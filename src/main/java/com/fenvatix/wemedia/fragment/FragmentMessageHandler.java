/*
 * Routes a CategoryFragment's network responses by msg.arg2: 998 passes the list data to
 * showPageData, and 997 or 999 pass an error string to showError.
 */
package com.fenvatix.wemedia.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

/**
 * 已经从发送出去的Http请求中收到返回消息时的处理逻辑
 *
 */
class FragmentMessageHandler extends Handler {
	final CategoryFragment owner;

	FragmentMessageHandler(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseHolder holder = (ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:
			owner.showPageData((RecommendSearchListData) holder.data);
			break;
		case 997:
		case 999:
			// hasNextPage increments pageNumber before it requests, so a failed page 3 drops
			// pageNumber back to 2 and the next scroll asks for page 3 again.
			if (owner.request.pageNumber> 1) {
				owner.request.pageNumber--;
			}
			owner.showError((String) holder.data);
			break;
		}
		
		//播发完成后，需要停止顶部刷新控件
		owner.completeRefresh();
	}
}

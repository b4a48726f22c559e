package com.fenvatix.newframe.activity.pay;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class XListRefreshListener implements XListView.IXListViewListener {

	final ReceivingSpaceManagerActivity activity;

	XListRefreshListener(ReceivingSpaceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.requestData();
	}
}

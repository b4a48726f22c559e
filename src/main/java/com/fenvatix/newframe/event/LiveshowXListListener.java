package com.fenvatix.newframe.event;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class LiveshowXListListener implements XListView.IXListViewListener {

	final LiveshowActivity activity;

	LiveshowXListListener(LiveshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 1;
		activity.loadData();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.loadData();
	}
}

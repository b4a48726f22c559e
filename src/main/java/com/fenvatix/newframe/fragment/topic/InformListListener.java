package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class InformListListener implements XListView.IXListViewListener {

	final MyInformActivity activity;

	InformListListener(MyInformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reloadFirstPage();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.requestData();
	}
}

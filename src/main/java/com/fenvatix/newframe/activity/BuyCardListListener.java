package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class BuyCardListListener implements XListView.IXListViewListener {

	final BuyCardListActivity activity;

	BuyCardListListener(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reloadFirstPage();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.requestCards();
	}
}

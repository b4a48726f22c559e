package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pulling the product list reloads it from the first page; loading more asks for the next page.
 */
class XListViewListener implements XListView.IXListViewListener {

	final CommodityListActivity activity;

	XListViewListener(CommodityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.resetAndReload();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.requestPage();
	}
}

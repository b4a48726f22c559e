package com.fenvatix.newframe.fragment;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class CardBagListListener implements XListView.IXListViewListener {

	final MyCardBagActivity activity;

	CardBagListListener(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.requestData();
	}
}

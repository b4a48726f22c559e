package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class MyModeratorListListener implements XListView.IXListViewListener {

	final MyApplyModeratorActivity activity;

	MyModeratorListListener(MyApplyModeratorActivity activity) {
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

/*
 * Drives paging of the admin list. Refresh resets pageNum to 1 and empties items before fetching
 * again; load-more advances pageNum and fetches again, and EventListCallback appends what comes
 * back.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.view.xlist.XListView;

class EventListPullListener implements XListView.OnPullListener {
	final EventAdminActivity activity;

	EventListPullListener(EventAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 1;
		activity.items.clear();
		activity.adapter.notifyDataSetChanged();
		activity.onRetry();
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.onRetry();
	}
}

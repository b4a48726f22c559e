/*
 * Drives paging for EventListActivity. Pull-to-refresh restarts at page 1 with an emptied list,
 * and load-more advances pageNum; both then fetch through onRetry.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.view.xlist.XListView;

class EventListRefreshListener implements XListView.IXListViewListener {

    final EventListActivity activity;
    EventListRefreshListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {//下啦刷新
        activity.pageNum=1;
        activity.eventList.clear();
        // Notifying the adapter right after clearing stops the list from showing rows that no
        // longer exist.
        activity.adapter.notifyDataSetChanged();
        activity.onRetry();
    }

    @Override
    public void onLoadMore() {//加载更多
        activity.pageNum++;
        activity.onRetry();
    }
}

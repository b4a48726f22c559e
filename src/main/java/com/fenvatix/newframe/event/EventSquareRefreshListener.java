/*
 * Drives paging for EventSquareActivity. Refresh restarts at page 1 with squareItems emptied and
 * the adapter notified, load-more advances pageNum, and both fetch again through onRetry.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.view.xlist.XListView;

class EventSquareRefreshListener implements XListView.IXListViewListener{

    final EventSquareActivity activity;
    EventSquareRefreshListener(EventSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {//下啦刷新
        activity.pageNum=1;
        activity.squareItems.clear();
        activity.adapter.notifyDataSetChanged();
        activity.onRetry();
    }

    @Override
    public void onLoadMore() {//加载更多
        activity.pageNum++;
        activity.onRetry();
    }
}

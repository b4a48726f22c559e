/*
 * Drives paging for the invite selection list. Refresh restarts at page 1 with selectList emptied
 * and the adapter notified, load-more advances pageNum, and both fetch again through onRetry.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.view.xlist.XListView;

class MyInviteListRefreshListener implements XListView.IXListViewListener {

    final MyInviteAtySelectListActivity activity;
    MyInviteListRefreshListener(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {//下啦刷新
        activity.pageNum=1;
        activity.selectList.clear();
        activity.adapter.notifyDataSetChanged();
        activity.onRetry();
    }

    @Override
    public void onLoadMore() {//加载更多
        activity.pageNum++;
        activity.onRetry();
    }
}

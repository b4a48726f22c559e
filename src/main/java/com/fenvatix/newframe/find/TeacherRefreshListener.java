/*
 * Pull handler for FindTeacherActivity's list: load-more adds one to currentPage and refresh
 * resets it to 1, and each then calls loadData.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.newframe.view.xlist.XListView;

class TeacherRefreshListener implements XListView.OnPullListener {
    final FindTeacherActivity activity;

    TeacherRefreshListener(FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.currentPage++;
        activity.loadData();
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        activity.loadData();
    }

}

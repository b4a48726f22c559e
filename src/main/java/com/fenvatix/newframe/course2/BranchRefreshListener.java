/*
 * Drives BranchInfoFragment's paging. A refresh empties items, redraws the empty list and requests
 * page 1, while load-more requests the next page, whose results are appended.
 */
package com.fenvatix.newframe.course2;

import com.fenvatix.newframe.view.xlist.XListView;

class BranchRefreshListener implements XListView.OnPullListener {
    final BranchInfoFragment owner;

    BranchRefreshListener(BranchInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.pageNum=1;
        owner.loadData();
    }

    @Override
    public void onLoadMore() {
        owner.pageNum++;
        owner.loadData();

    }
}

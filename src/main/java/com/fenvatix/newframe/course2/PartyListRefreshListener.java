/*
 * Drives paging for any PartyListBaseFragment. A refresh resets to page 1, empties and redraws the
 * list, then reloads, while load-more requests the next page, whose results are appended.
 */
package com.fenvatix.newframe.course2;

import com.fenvatix.newframe.view.xlist.XListView;

class PartyListRefreshListener implements XListView.OnPullListener {
    final PartyListBaseFragment owner;

    PartyListRefreshListener(PartyListBaseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.pageNum = 1;
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadData();
    }

    @Override
    public void onLoadMore() {
        owner.pageNum++;
        owner.loadData();
    }
}

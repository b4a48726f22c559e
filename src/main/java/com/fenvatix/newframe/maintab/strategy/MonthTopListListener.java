package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class MonthTopListListener implements XListView.IXListViewListener {

    final CollectArticleMonthTopActivity activity;

    MonthTopListListener(CollectArticleMonthTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
        activity.pageNum++;
        activity.requestData();
    }
}

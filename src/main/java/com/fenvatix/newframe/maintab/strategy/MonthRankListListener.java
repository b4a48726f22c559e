package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.newframe.view.xlist.XListView;

/**
 * Pull down reloads the first page; load-more asks for the next one.
 */
class MonthRankListListener implements XListView.IXListViewListener {

    final CollectArticleMonthRankActivity activity;

    MonthRankListListener(CollectArticleMonthRankActivity activity) {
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

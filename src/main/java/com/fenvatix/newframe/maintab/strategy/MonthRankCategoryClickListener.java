package com.fenvatix.newframe.maintab.strategy;

import android.view.View;

/**
 * A tap on a month loads that month's ranking from the first page.
 */
class MonthRankCategoryClickListener implements View.OnClickListener {

    final CollectArticleMonthRankActivity activity;

    MonthRankCategoryClickListener(CollectArticleMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.month = Integer.parseInt(activity.categoryIds.get((Integer) v.getTag()));
        activity.pageNum = 1;
        activity.items.clear();
        activity.requestData();
    }
}

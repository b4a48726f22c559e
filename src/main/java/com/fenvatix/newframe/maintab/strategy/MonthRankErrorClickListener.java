package com.fenvatix.newframe.maintab.strategy;

import android.view.View;

/**
 * A tap on the error block reloads the month's ranking from the first page.
 */
class MonthRankErrorClickListener implements View.OnClickListener {

    final CollectArticleMonthRankActivity activity;

    MonthRankErrorClickListener(CollectArticleMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}

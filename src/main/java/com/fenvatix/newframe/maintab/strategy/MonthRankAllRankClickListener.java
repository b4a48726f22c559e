/*
 * Opens the all-time collect ranking screen from the month ranking screen; nothing here finishes
 * the month screen, so it stays beneath.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.view.View;

/**
 * The "all" button: opens the all-time collect ranking.
 */
class MonthRankAllRankClickListener implements View.OnClickListener {

    final CollectArticleMonthRankActivity activity;

    MonthRankAllRankClickListener(CollectArticleMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollectArticleMonthTopActivity.show(activity);
    }
}

package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: reloads the ranking from the first page.
 */
class MonthTopErrorClickListener implements MybaseActivity.ErrorRetryListener {

    final CollectArticleMonthTopActivity activity;

    MonthTopErrorClickListener(CollectArticleMonthTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.refresh();
    }
}

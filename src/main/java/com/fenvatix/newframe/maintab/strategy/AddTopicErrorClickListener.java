package com.fenvatix.newframe.maintab.strategy;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads the topic tree again.
 */
class AddTopicErrorClickListener implements MybaseActivity.ErrorRetryListener {

    final StrategyAddTopicActivity activity;

    AddTopicErrorClickListener(StrategyAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.stopRefresh();
    }
}

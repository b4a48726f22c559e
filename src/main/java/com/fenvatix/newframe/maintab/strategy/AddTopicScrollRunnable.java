package com.fenvatix.newframe.maintab.strategy;

/**
 * Brings the rebuilt topic picker back to its top.
 */
class AddTopicScrollRunnable implements Runnable {

    final StrategyAddTopicActivity activity;

    AddTopicScrollRunnable(StrategyAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}

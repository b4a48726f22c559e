/*
 * Closes the topic picker when the title-bar back button is tapped, by finishing the activity it
 * was built with; no result is set here.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.view.View;

/**
 * Title-bar back button of the topic picker.
 */
class AddTopicBackClickListener implements View.OnClickListener {

    final StrategyAddTopicActivity activity;

    AddTopicBackClickListener(StrategyAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

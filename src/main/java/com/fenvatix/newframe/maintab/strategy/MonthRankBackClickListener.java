package com.fenvatix.newframe.maintab.strategy;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button of the collect rankings.
 */
class MonthRankBackClickListener implements View.OnClickListener {

    final Activity activity;

    MonthRankBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.fenvatix.newframe.activity.touch;

import android.app.Activity;
import android.view.View;

/**
 * A tap on the picture closes the full-screen view.
 */
class TouchImageClickListener implements View.OnClickListener {

    final Activity activity;

    TouchImageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

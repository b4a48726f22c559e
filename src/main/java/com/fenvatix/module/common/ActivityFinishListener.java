/*
 * Click listener that closes the given AddTraderateActivity; the form screen uses it for its
 * header's back button.
 */
package com.fenvatix.module.common;

import android.view.View;

/*
用于结束AddTraderateActivity的View.OnClickListener
 */
class ActivityFinishListener implements View.OnClickListener {
    final AddTraderateActivity activity;

    ActivityFinishListener(AddTraderateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

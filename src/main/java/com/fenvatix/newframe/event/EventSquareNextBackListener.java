/*
 * Closes EventSquareNextActivity when its back control is tapped, by calling finish on the
 * activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class EventSquareNextBackListener implements View.OnClickListener {

    final EventSquareNextActivity activity;
    EventSquareNextBackListener(EventSquareNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

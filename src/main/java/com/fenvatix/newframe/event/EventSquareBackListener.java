/*
 * Closes EventSquareActivity when its back control is tapped, by calling finish on the activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class EventSquareBackListener implements View.OnClickListener {

    final EventSquareActivity activity;
    EventSquareBackListener(EventSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes EventListActivity when its back control is tapped, by calling finish on the activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class EventListBackListener implements View.OnClickListener {

    final EventListActivity activity;
    EventListBackListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

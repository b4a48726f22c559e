/*
 * Closes MyEventActivity when its back control is tapped, by calling finish on the activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class MyEventBackListener implements View.OnClickListener {

    final MyEventActivity activity;
    MyEventBackListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

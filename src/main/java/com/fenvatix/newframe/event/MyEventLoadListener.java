/*
 * Switches MyEventActivity to its attend tab when the bound view is tapped, leaving all the work
 * to selectAttendTab.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class MyEventLoadListener implements View.OnClickListener {

    final MyEventActivity activity;
    MyEventLoadListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectAttendTab();
    }
}

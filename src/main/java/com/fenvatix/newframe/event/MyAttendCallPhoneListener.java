package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * Bottom button of a joined event: dials the organiser's mobile.
 */
class MyAttendCallPhoneListener implements View.OnClickListener {

    final MyAttendEventSquareDetailActivity activity;
    MyAttendCallPhoneListener(MyAttendEventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.callPhone(activity.mobile);
    }
}

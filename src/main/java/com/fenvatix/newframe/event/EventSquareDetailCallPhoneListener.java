/*
 * Dials the organiser when the button is tapped, taking the number from the detail passed in at
 * construction.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.util.input.KeyboardUtils;

/**
 * Bottom button once the user has signed up: dials the organiser's mobile.
 */
class EventSquareDetailCallPhoneListener implements View.OnClickListener {

    final EventSquareDetailActivity activity;
    final ActivitySquareDetail data;
    EventSquareDetailCallPhoneListener(EventSquareDetailActivity activity, ActivitySquareDetail data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The number is read at tap time from data.detail, so that detail must already be filled
        // when the button is tapped.
        KeyboardUtils.callPhone(data.detail.mobile);
    }
}

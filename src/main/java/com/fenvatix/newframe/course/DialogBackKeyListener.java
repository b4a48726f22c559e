/*
 * Back-key handler for the activity's popup window. Back dismisses the popup, clears the
 * activity's reference to it and consumes the event; every other key returns false so normal
 * handling continues.
 */
package com.fenvatix.newframe.course;

import android.view.KeyEvent;
import android.view.View;

class DialogBackKeyListener implements View.OnKeyListener {

    final CourseDetailActivity activity;

    DialogBackKeyListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
            return true;
        }
        return false;
    }
}

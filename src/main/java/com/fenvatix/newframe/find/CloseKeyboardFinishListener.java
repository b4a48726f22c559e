/*
 * Handles a click by first hiding the soft keyboard for the activity and then finishing that
 * activity, so the keyboard does not stay open after the screen closes.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class CloseKeyboardFinishListener implements View.OnClickListener {
    final BaseFindActivity activity;

    CloseKeyboardFinishListener(BaseFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}

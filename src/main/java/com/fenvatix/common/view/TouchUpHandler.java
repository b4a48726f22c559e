package com.fenvatix.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * MyBaseActivity hands it every single-pointer release in its content, before the event is
 * dispatched. When the focus is no longer on a text field, the soft keyboard left open by an
 * earlier field is closed.
 */
public final class TouchUpHandler {

    private TouchUpHandler() {
    }

    public static void onTouchUp(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            return;
        }
        KeyboardUtils.hideKeyboard(activity);
    }
}

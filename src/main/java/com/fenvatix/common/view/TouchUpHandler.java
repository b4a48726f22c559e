package com.fenvatix.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

/*
 * Runs an event search from the keyboard's search action: it copies the field's text into
 * searchKey, hides the keyboard and calls loadEvents.
 */
package com.fenvatix.newframe.find;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fenvatix.util.input.KeyboardUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final FindEventActivity activity;

    SearchEditorListener(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            activity.searchKey = activity.searchEdit.getText().toString();
            KeyboardUtils.hideKeyboard(activity);
            activity.loadEvents();
            // Returning true marks the action handled. Other actions return false, so the editor
            // keeps its default handling.
            return true;
        } else
            return false;
    }
}

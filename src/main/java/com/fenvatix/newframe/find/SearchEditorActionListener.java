/*
 * Handles the keyboard's search action on the find screen by storing the edit text as searchKey,
 * calling loadData and then hiding the keyboard; it returns true only for that action.
 */
package com.fenvatix.newframe.find;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenvatix.util.input.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseFindActivity activity;

    SearchEditorActionListener(BaseFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // This is set before loadData, so the new text is already in place when the load
            // starts.
            activity.searchKey = activity.searchEdit.getText().toString();
            activity.loadData();
            KeyboardUtils.hideKeyboard(activity);
            handled = true;
        }
        return handled;
    }
}

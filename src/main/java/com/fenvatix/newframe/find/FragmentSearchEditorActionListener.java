/*
 * Handles the keyboard's search action on the fragment-based find screen by copying the edit text
 * into searchKey and hiding the keyboard; unlike SearchEditorActionListener, it starts no load
 * itself.
 */
package com.fenvatix.newframe.find;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenvatix.util.input.KeyboardUtils;

class FragmentSearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseFindFragmentActivity fragmentActivity;

    FragmentSearchEditorActionListener(BaseFindFragmentActivity activity) {
        this.fragmentActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any other action id returns false, so the editor's default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragmentActivity.searchKey = fragmentActivity.searchEdit.getText().toString();
            KeyboardUtils.hideKeyboard(fragmentActivity);
            handled = true;
        }
        return handled;
    }
}

package com.fenvatix.main.commActivity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Keyboard action handler for SearchDataNewFragment's input. Only the search action submits the
 * search and is reported as handled; any other action returns false, so the event is not consumed.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchDataNewFragment fragment;

    SearchEditorActionListener(SearchDataNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.submitSearch();
            handled = true;
        }
        return handled;
    }
}

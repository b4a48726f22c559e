package com.fenvatix.main.commActivity;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * Title-bar back handler for SearchDataNewFragment: it finishes the fragment first, then hides the
 * soft keyboard using the fragment's activity.
 */
class SearchDataCloseClickListener implements View.OnClickListener {
    final SearchDataNewFragment fragment;

    SearchDataCloseClickListener(SearchDataNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
        KeyboardUtils.hideKeyboard(fragment.activity);
    }
}

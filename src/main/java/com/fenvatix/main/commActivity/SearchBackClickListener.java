package com.fenvatix.main.commActivity;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * Back-button handler for the keyword search page: it hides the soft keyboard using the fragment's
 * activity, then finishes the fragment.
 */
class SearchBackClickListener implements View.OnClickListener {
    final SearchAllDataFragment fragment;

    SearchBackClickListener(SearchAllDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.activity);
        fragment.finish();
    }
}

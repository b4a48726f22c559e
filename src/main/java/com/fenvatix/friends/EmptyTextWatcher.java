/*
 * Text watcher attached to the feed editor; all three of its callbacks have empty bodies, so text
 * changes cause no reaction through it.
 */
package com.fenvatix.friends;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher {
    final PublishFeedFragment fragment;

    EmptyTextWatcher(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

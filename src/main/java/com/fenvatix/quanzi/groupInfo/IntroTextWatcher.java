/*
 * Passes the introduction's length to the owning fragment after every edit, so it can show how
 * many characters remain. Only afterTextChanged does anything; the other two callbacks are empty.
 */
package com.fenvatix.quanzi.groupInfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the remaining count of the circle's introduction after every edit.
 */
class IntroTextWatcher implements TextWatcher {
    final QuanziInfoEditFragment fragment;

    IntroTextWatcher(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.showRemainingCount(s.length());
    }
}

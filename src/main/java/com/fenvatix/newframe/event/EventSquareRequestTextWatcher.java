/*
 * Keeps an option's extra in step with its EditText by copying the full text after every change.
 * The submit and preview listeners read extra, not the view.
 */
package com.fenvatix.newframe.event;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvatix.newframe.bean.KeyValueOption;

class EventSquareRequestTextWatcher implements TextWatcher {
    final EventSquareNextActivity activity;
    final KeyValueOption option;

    EventSquareRequestTextWatcher(EventSquareNextActivity activity, KeyValueOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit, including edits made by setText calls.
        option.extra = s.toString();
    }
}

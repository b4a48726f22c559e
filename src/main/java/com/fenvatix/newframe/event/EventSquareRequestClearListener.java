/*
 * Clears one option's input by emptying the EditText and setting the option's extra to null, so
 * the submit and preview listeners skip that option.
 */
package com.fenvatix.newframe.event;

import android.view.View;
import android.widget.EditText;

import com.fenvatix.newframe.bean.KeyValueOption;

class EventSquareRequestClearListener implements View.OnClickListener {
    final EventSquareNextActivity activity;
    final EditText editText;
    final KeyValueOption option;

    EventSquareRequestClearListener(EventSquareNextActivity activity, EditText editText, KeyValueOption option) {
        this.activity = activity;
        this.editText = editText;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        // If this option's text watcher is attached to the EditText, setText("") first stores ""
        // in extra, and this line then sets it to null; both values read as empty.
        option.extra = null;
    }
}

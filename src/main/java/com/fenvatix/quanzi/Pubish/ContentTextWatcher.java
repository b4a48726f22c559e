/*
 * Refreshes the content counter after every edit, passing the new total length with content=true
 * so updateCountHint uses the 800-character limit; the other two callbacks do nothing.
 */
package com.fenvatix.quanzi.Pubish;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher{
    final PutongPublishFragment2 fragment;
    ContentTextWatcher(PutongPublishFragment2 f){
        fragment = f;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        fragment.updateCountHint(true, length);
    }
}

/*
 * After every edit of the subject field, passes its new length with content=false to
 * updateCountHint, which counts it against the 40-character limit; the other two callbacks do
 * nothing.
 */
package com.fenvatix.quanzi.Pubish;

import android.text.Editable;
import android.text.TextWatcher;

class SubjectTextWatcher implements TextWatcher{
    final PutongPublishFragment2 fragment;
    SubjectTextWatcher(PutongPublishFragment2 f){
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
        fragment.updateCountHint(false, length);
    }
}

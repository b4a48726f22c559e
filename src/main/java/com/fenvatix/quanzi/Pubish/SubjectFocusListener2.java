/*
 * When the subject field gains focus, refreshes the counter with content=false, so updateCountHint
 * uses the 40-character limit; losing focus does nothing.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class SubjectFocusListener2 implements View.OnFocusChangeListener{
    final PutongPublishFragment2 fragment;
    SubjectFocusListener2(PutongPublishFragment2 f){
        fragment = f;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            int length = fragment.subjectEdit.getText().length();
            fragment.updateCountHint(false, length);
        }
    }
}

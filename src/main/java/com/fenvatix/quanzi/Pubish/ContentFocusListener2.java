/*
 * Tracks focus on the content editor. Gaining focus moves the cursor to the end of the current
 * selection and refreshes the counter against the 800 limit. Losing focus hides the emoji panel.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class ContentFocusListener2 implements View.OnFocusChangeListener{
    final PutongPublishFragment2 fragment;
    ContentFocusListener2(PutongPublishFragment2 f){
        fragment = f;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            fragment.contentEdit.setSelection(fragment.contentEdit.getSelectionEnd());
            fragment.updateCountHint(true, fragment.contentEdit.getText().length());

        }else{
            fragment.emotionPanel.setVisibility(View.GONE);
        }
    }
}

/*
 * When the introduction field gains focus, moves the cursor to the selection end and refreshes the
 * remaining-character count from the current text length; losing focus does nothing.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class FocusSelectListener implements View.OnFocusChangeListener {
    final QuanziInfoEditFragment fragment;

    FocusSelectListener(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.introInput.setSelection(fragment.introInput.getSelectionEnd());
            fragment.showRemainingCount(fragment.introInput.getText().length());
        }
    }
}

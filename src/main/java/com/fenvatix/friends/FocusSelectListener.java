/*
 * When the feed editor gains focus, collapses the cursor to the end of the current selection and
 * refreshes the remaining-character count from the text length.
 */
package com.fenvatix.friends;

import android.view.View;

class FocusSelectListener implements View.OnFocusChangeListener {
    final PublishFeedFragment fragment;

    FocusSelectListener(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Setting the selection to its end point drops any highlighted range.
            int position = fragment.contentEdit.getSelectionEnd();
            fragment.contentEdit.setSelection(position);
            PublishFeedFragment.updateRemainingCount(fragment, fragment.contentEdit.getText().length());
        }
    }
}

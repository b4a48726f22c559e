/*
 * Closes the publish screen, hiding the soft keyboard first while the activity still exists.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class CloseClickListener implements View.OnClickListener {
    final PublishFeedFragment fragment;

    CloseClickListener(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden through the activity, so this has to run before finish.
        KeyboardUtils.hideKeyboard(fragment.activity);
        fragment.activity.finish();
    }
}

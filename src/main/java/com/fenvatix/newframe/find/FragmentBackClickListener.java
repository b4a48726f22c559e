/*
 * Back-button handler for the fragment-based find screen that hides the soft keyboard and then
 * finishes the activity.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class FragmentBackClickListener implements View.OnClickListener {
    final BaseFindFragmentActivity fragmentActivity;

    FragmentBackClickListener(BaseFindFragmentActivity activity) {
        this.fragmentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first, while the activity is still alive.
        KeyboardUtils.hideKeyboard(fragmentActivity);
        fragmentActivity.finish();
    }
}

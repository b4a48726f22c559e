/*
 * Closes the given find activity when the clicked view is tapped, and leaves the soft keyboard as
 * it is.
 */
package com.fenvatix.newframe.find;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseFindActivity activity;

    BackClickListener(BaseFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Finishes the promotion editor when the back view set through setLeftView is tapped. Nothing
 * entered is submitted.
 */
package com.fenvatix.newframe.redpaper;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EditRedDetailActivity activity;

    BackClickListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

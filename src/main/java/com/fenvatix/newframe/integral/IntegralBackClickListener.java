/*
 * Finishes the points activity when its back layout is tapped, so the user leaves that screen.
 */
package com.fenvatix.newframe.integral;

import android.view.View;

class IntegralBackClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    IntegralBackClickListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

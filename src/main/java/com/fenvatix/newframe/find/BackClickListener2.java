/*
 * Closes FindEventActivity by calling finish when the view it is attached to is clicked.
 */
package com.fenvatix.newframe.find;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final FindEventActivity activity;

    BackClickListener2(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

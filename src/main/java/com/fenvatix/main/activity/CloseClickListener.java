/*
 * Back button for NewActivityHomeFragment: finishes the host activity.
 */
package com.fenvatix.main.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewActivityHomeFragment owner;

    CloseClickListener(NewActivityHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}

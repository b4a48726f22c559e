/*
 * Closes the traderate list screen when its back button is tapped, by calling the owning
 * fragment's finish.
 */
package com.fenvatix.module.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TraderateListFragment owner;

    BackClickListener(TraderateListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}

/*
 * Sets the static marker GridAdapter.clickSource to 1009 and forwards the click to the delete
 * button's parent view; ImageItemListener acts only on that marker and resets it to 0.
 */
package com.g.certification;

import android.view.View;

import com.dradatro.GridAdapter;

class DeleteClickListener implements View.OnClickListener {
    final AuthenticationFragment.ImageHolder owner;

    DeleteClickListener(AuthenticationFragment.ImageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        GridAdapter.clickSource = 1009;
        View parent = (View) view.getParent();
        parent.performClick();
    }
}

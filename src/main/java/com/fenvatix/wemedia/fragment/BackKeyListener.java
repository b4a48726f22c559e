/*
 * Saves the chosen categories through CategoryManagerFragment.setMyCategory when the back key is
 * seen.
 */
package com.fenvatix.wemedia.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final CategoryManagerFragment owner;

    BackKeyListener(CategoryManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both press and release of back trigger it; returning false
        // lets back proceed as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            owner.setMyCategory();
        }
        return false;
    }
}

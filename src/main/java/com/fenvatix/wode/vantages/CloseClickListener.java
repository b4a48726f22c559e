/*
 * Closes the integral list by calling the fragment's finish when the frame's back button is
 * clicked.
 */
package com.fenvatix.wode.vantages;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final IntegralListFragment fragment;

    CloseClickListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}

/*
 * Title bar back button handler that forwards each click to the host activity's back handling.
 */
package com.fenvatix.login;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final LoginCompleteInfoFragment fragment;

    BackButtonListener(LoginCompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}

/*
 * Closes the page when the title bar's back button is pressed, by calling the fragment's finish on
 * every click.
 */
package com.fenvatix.institution.baseinfo;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InstitutionBaseInfoFragment fragment;

    BackClickListener(InstitutionBaseInfoFragment instBaseInfoFragment) {
        this.fragment = instBaseInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}

/*
 * Starts the fragment's submit on every click of the footer button, which checks the form and then
 * saves.
 */
package com.fenvatix.institution.baseinfo;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final InstitutionBaseInfoFragment fragment;

    SubmitClickListener(InstitutionBaseInfoFragment instBaseInfoFragment) {
        this.fragment = instBaseInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}

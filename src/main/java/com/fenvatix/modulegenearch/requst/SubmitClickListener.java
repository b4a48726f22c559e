/*
 * Checks the form first. Only when validateInput passes does it start SubmitRunnable as a
 * background job through the fragment's title bar.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreateRequestFragment fragment;


    SubmitClickListener(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            fragment.titleBar.startBackgroundJob(new SubmitRunnable(this), null);
        }
    }
}

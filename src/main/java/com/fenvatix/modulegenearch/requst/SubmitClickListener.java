package com.fenvatix.modulegenearch.requst;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreateRequestFragment activity;


    SubmitClickListener(CreateRequestFragment par1) {
        activity = par1;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when validation fails; the send runs as a background job on the title
        // bar.
        if (activity.validateInput()) {
            activity.titleBar.startBackgroundJob(new SubmitRunnable(this), null);
        }
    }
}

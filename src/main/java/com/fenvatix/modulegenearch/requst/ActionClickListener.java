package com.fenvatix.modulegenearch.requst;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CreateRequestFragment activity;


    ActionClickListener(CreateRequestFragment par1) {
        activity = par1;
    }

    @Override
    public void onClick(View v) {
        activity.locateAddress();
    }
}

package com.fenvatix.modulegenearch.requst;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final CreateRequestFragment activity;


    ToggleClickListener(CreateRequestFragment par1) {
        activity = par1;
    }

    @Override
    public void onClick(View v) {
        // Only a click on conditionText passes true; any other view bound to this listener passes
        // false.
        if (v == activity.conditionText) {
            activity.updateConditionTabs(true);
        } else {
            activity.updateConditionTabs(false);
        }
    }
}

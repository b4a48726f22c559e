/*
 * Switches the condition tabs. A click on the fragment's conditionText view passes true, and a
 * click on any other view it is attached to passes false.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final CreateRequestFragment fragment;


    ToggleClickListener(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.conditionText) {
            fragment.updateConditionTabs(true);
        } else {
            fragment.updateConditionTabs(false);
        }
    }
}

/*
 * Click listener that opens the add-quanzi screen through QuanziCommActivity.startAddQuanzi,
 * passing the activity held since construction.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final QuanziCommActivity activity;

    ActionClickListener(QuanziCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuanziCommActivity.startAddQuanzi(activity);
    }
}

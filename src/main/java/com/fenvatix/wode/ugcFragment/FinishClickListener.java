/*
 * Click listener that finishes the given PersonUGCActivity whenever its view is clicked.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final PersonUGCActivity activity;
    FinishClickListener(PersonUGCActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click listener that finishes the given PersonUGCActivity whenever the view it is set on is
 * clicked.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final PersonUGCActivity activity;
    CloseClickListener(PersonUGCActivity activity){  //退出当前Activity
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

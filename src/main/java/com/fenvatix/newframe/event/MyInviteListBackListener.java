/*
 * Closes MyInviteAtySelectListActivity when its back control is tapped, by calling finish on the
 * activity.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class MyInviteListBackListener implements View.OnClickListener {

    final MyInviteAtySelectListActivity activity;
    MyInviteListBackListener(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

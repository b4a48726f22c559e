/*
 * When the scan-code row of AddFriendActivity is clicked, opens the zxing CaptureActivity through
 * openActivity.
 */
package com.fenvatix.newframe.friend;

import android.view.View;

import com.zxing.activity.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    ScanCodeClickListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(CaptureActivity.class);
    }
}

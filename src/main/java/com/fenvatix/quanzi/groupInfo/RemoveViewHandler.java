/*
 * Handler that removes the activity's help view from the given group when any message arrives,
 * unless the activity is already destroyed; the message content is ignored.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class RemoveViewHandler extends Handler {
    final QuanziCommActivity activity;
    final ViewGroup group;

    RemoveViewHandler(QuanziCommActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isDestroy()) {
            group.removeView(activity.helpView);
        }
    }
}

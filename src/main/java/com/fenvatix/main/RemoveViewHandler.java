/*
 * Removes the activity's guide overlay when any message reaches this handler, so the guide can be
 * closed without a click. The removal is skipped once the activity reports it is destroyed.
 */
package com.fenvatix.main;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class RemoveViewHandler extends Handler {
    final MainTabelActivity activity;
    final ViewGroup container;

    RemoveViewHandler(MainTabelActivity activity, ViewGroup container) {
        super();
        this.activity = activity;
        this.container = container;
    }                        

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isDestroy()) {
            container.removeView(activity.guideView);
        }
    }
}

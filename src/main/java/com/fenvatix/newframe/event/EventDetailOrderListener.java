/*
 * Logs the OrderActivity analytics event with MobclickAgent, then passes the order tap to
 * EventDetailActivity.requestRedPaper. Because the event is logged first, it is counted even if
 * that call throws.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EventDetailOrderListener implements View.OnClickListener {

    final EventDetailActivity activity;
    EventDetailOrderListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OrderActivity");
        activity.requestRedPaper();
    }
}

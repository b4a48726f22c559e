/*
 * When the launch control is tapped, logs the PartyLaunch analytics event and then opens
 * StartEventActivity through the activity's openActivity helper.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EventSquareLaunchListener implements View.OnClickListener {

    final EventSquareActivity activity;
    EventSquareLaunchListener(EventSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "PartyLaunch");
        activity.openActivity(StartEventActivity.class);
    }
}

package com.fenvatix.moduleInstitution.event;

import android.view.View;

import com.fenvatix.baseData.activity.ActivityInfo;
import com.fenvatix.module.common.AddTraderateActivity;

class TraderateClickListener implements View.OnClickListener {
    final EventDetailFragment owner;
    final ActivityInfo activityInfo;

    TraderateClickListener(EventDetailFragment owner, ActivityInfo activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // status must hold a decimal integer. The evaluation page opens only at status 5 or above;
        // at lower values a click does nothing.
        int num = Integer.parseInt(activityInfo.status);
        if (num >= 5) {
            AddTraderateActivity.start(owner.activity, "activity", owner.activityId);
        }
    }
}

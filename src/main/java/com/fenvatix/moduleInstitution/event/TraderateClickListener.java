package com.fenvatix.moduleInstitution.event;

import android.view.View;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.module.common.AddTraderateActivity;

class TraderateClickListener implements View.OnClickListener {
    final EventDetailFragment owner;
    final ActivityInfoData activityInfo;

    TraderateClickListener(EventDetailFragment owner, ActivityInfoData activityInfo) {
        this.owner = owner;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // traderateTotal must hold a decimal integer. The evaluation page opens only at 5 or above;
        // at lower values a click does nothing.
        int num = Integer.parseInt(activityInfo.traderateTotal);
        if (num >= 5) {
            AddTraderateActivity.startTraderate(owner.activity, "activity", owner.activityId);
        }
    }
}

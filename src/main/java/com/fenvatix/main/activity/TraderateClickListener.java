/*
 * Opens the rating list for the activity shown by ActivityInfoPage, but only when traderateTotal
 * is at least 5: a total of "4" does nothing and "5" opens the list. A non-numeric total makes
 * Integer.parseInt throw NumberFormatException.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.module.common.AddTraderateActivity;

class TraderateClickListener implements View.OnClickListener {
    final ActivityInfoPage owner;
    final ActivityInfoData item;

    TraderateClickListener(ActivityInfoPage owner, ActivityInfoData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (Integer.parseInt(item.traderateTotal) < 5) {
            return;
        }
        AddTraderateActivity.startTraderateList(owner.activity, "activity", owner.activityId);
    }
}

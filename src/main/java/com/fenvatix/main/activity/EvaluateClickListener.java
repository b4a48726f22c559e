/*
 * Opens the add-rating screen for the activity shown by ActivityInfoPage. It first logs an
 * analytics event. A user with no stored user id or no chat token is sent to SMS login instead.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class EvaluateClickListener implements View.OnClickListener {
    final ActivityInfoPage owner;

    EvaluateClickListener(ActivityInfoPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //用户点击“评价”按钮
        MobclickAgent.onEvent(owner.activity,"ActivityToEvaluate");

        String uid = SettingStore.getInstance().getUserId();
        //还没登录
        if (uid == null || uid.equals("") || MyApplication.chatToken == null || MyApplication.chatToken.equals("")) {
            SmsLoginLauncher.launch(owner.activity);
            return;
        }

        // The type "activity" and the page's activityId tell the rating screen what is being
        // rated.
        AddTraderateActivity.startTraderate(owner.activity, "activity", owner.activityId);
    }
}

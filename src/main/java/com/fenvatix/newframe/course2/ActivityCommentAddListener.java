/*
 * Handles clicks on the add-comment button of ActivityCommentFragment, reading the fragment's
 * activityData through the owner reference.
 */
package com.fenvatix.newframe.course2;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;
import com.umeng.analytics.MobclickAgent;

class ActivityCommentAddListener implements View.OnClickListener {
    final ActivityCommentFragment owner;

    ActivityCommentAddListener(ActivityCommentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(owner.getActivity(), "ActivityToEvaluate");
        // The analytics event fires on every click; an empty stored user id counts as not logged
        // in, so the SMS login screen opens instead of the rating screen.
        if (TextUtils.isEmpty(SettingStore.getInstance().getUserId())) {
            LoginSmsActivity.start(owner.getActivity());
        } else if (owner.activityData != null) {
            AddTraderateActivity.startTraderate(owner.getActivity(), "activity", owner.activityData.activityItem.id);
        }
    }
}

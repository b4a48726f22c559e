/*
 * Click handler that logs an analytics event and then opens the rating screen for the page's
 * course. If the user id or chat token is empty, it opens SMS login instead.
 */
package com.fenvatix.moduleInstitution;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class EvaluateClassClickListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;

    EvaluateClassClickListener(SearchCoursesInfoPage f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before the login check, so clicks from logged-out users are
        // counted too.
        MobclickAgent.onEvent(fragment.activity,"ClassToEvaluate");
        String userId = SettingStore.getInstance().getUserId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(MyApplication.chatToken)) {
            SmsLoginLauncher.launch(fragment.activity);
            return;
        }
        // The same "courses" type string goes with courseId in TraderateClickListener and
        // OrderRequestJob.
        AddTraderateActivity.startTraderate(fragment.activity, "courses", fragment.courseId);
    }
}

/*
 * When the detail text on the points screen is tapped, logs the analytics event IntegrationDetail
 * through MobclickAgent and then starts the screen that AppActivity.startIntegralList opens.
 */
package com.fenvatix.newframe.integral;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;
import com.umeng.analytics.MobclickAgent;

class IntegralDetailClickListener implements View.OnClickListener {
    final IntegralActivity activity;

    IntegralDetailClickListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "IntegrationDetail");
        {
            AppActivity.startIntegralList(activity);
        }
    }
}

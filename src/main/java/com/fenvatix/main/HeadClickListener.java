/*
 * Handles taps on the head image by recording an analytics event, and opens nothing.
 */
package com.fenvatix.main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HeadClickListener implements View.OnClickListener {
    final WodeHomeFragment home;

    HeadClickListener(WodeHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(home.activity, "MyHead");
    }
}

/*
 * Browsing without logging in: records a "Stroll" analytics event, then opens the main tab at
 * index 0.
 */
package com.fenvatix.login;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class StrollClickListener implements View.OnClickListener {
    final LoginFragment owner;

    StrollClickListener(LoginFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(View v) {
        String s = "Stroll";
        MobclickAgent.onEvent(owner.activity, s);
        owner.openMainTab();
    }
}

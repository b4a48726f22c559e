/*
 * On click, removes the activity's help view from the group and records in SettingStore that the
 * welcome help was shown, so both happen together.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;
import android.view.ViewGroup;

import com.drasaVel.appinfo.SettingStore;

class RemoveViewLogoutClickListener implements View.OnClickListener {
    final QuanziCommActivity activity;
    final ViewGroup group;

    RemoveViewLogoutClickListener(QuanziCommActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.removeView(activity.helpView);
        SettingStore.getInstance().setWelcomeQuanziHelpShown();
    }
}

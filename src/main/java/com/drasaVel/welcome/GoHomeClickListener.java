/*
 * Handles the button on the last guide page: it records that the guide was shown, opens the main
 * screen at tab 0 and finishes through the fragment.
 */
package com.drasaVel.welcome;

import android.view.View;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.SettingStore;

class GoHomeClickListener implements View.OnClickListener {

    final GuideFragment fragment;

    GoHomeClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingStore.getInstance().setSetWelcomeHelpShown();
        MainTabelActivity.start(fragment.activity, 0);
        fragment.finish();
    }
}

/*
 * Click handler for the guide overlay: it removes the activity's guideView from the container,
 * then records in SettingStore which help has been seen.
 */
package com.fenvatix.main;

import android.view.View;
import android.view.ViewGroup;

import com.drasaVel.appinfo.SettingStore;

class RemoveViewClickListener implements View.OnClickListener {
    final MainTabelActivity activity;
    final ViewGroup container;
    final int action;

    RemoveViewClickListener(MainTabelActivity activity, ViewGroup container, int action) {
        this.activity = activity;
        this.container = container;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        container.removeView(activity.guideView);
        // Action 1 marks the welcome home help as shown and 2 marks the set-friend help; any other
        // value only removes the view and saves nothing.
        switch (action) {
            case 1:
                SettingStore.getInstance().setWelcomeHomeHelpShown();
                break;
            case 2:
                SettingStore.getInstance().setSetFriendHelpShown();
                break;
        }
    }
}

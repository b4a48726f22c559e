/*
 * For a signed-in user, a join tap places a phone call to the activity's contact number. If the
 * stored user id is null or empty, the user is sent to LoginSmsActivity instead.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;

class EventDetailJoinListener implements View.OnClickListener {

    final EventDetailActivity activity;
    EventDetailJoinListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userId = SettingStore.getInstance().getUserId();
        if(userId!=null&&!userId.equals("")){
            KeyboardUtils.callPhone(activity.activityData.activityItem.mobile);
            // The call is recorded only after the dial request has been issued.
            activity.recordCallPhone();
        }else{
            LoginSmsActivity.start(activity);
        }
    }
}

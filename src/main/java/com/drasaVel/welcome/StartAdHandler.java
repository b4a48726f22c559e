/*
 * Leaves the ad screen when its delay message arrives. It goes to the guide if the guide has not
 * been marked shown, and otherwise to the main screen at tab 0. Messages that reach a destroyed
 * activity are dropped.
 */
package com.drasaVel.welcome;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.SettingStore;

	class StartAdHandler extends Handler {

        final StartAdScreenActivity activity;

        StartAdHandler(StartAdScreenActivity activity) {
            this.activity = activity;
        }

        // 在这个 Handler 类里处理消息的代码
        @Override
        public void handleMessage(Message msg) {
            // 处理收到的消息
            if (activity.isDestroy())
                return;
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                    if (!SettingStore.getInstance()
                            .isSetWelcomeHelp()) {
                        GuidePageActivity.start(activity);
                        activity.finish();
                        // Sets the transition animation for this switch, right after finish.
                        activity.overridePendingTransition(R.anim.still_when_down,
                                R.anim.slide_out_left);
                    } else {
                        boolean isLoginedin = SettingStore.getInstance().isUserLoggedIn();
                        boolean isCompletePageLogin = SettingStore.getInstance().isCompletePageLogin();
                        // Both outcomes start the main screen at tab 0.
                        if (isLoginedin && isCompletePageLogin) {
                            MainTabelActivity.start(activity, 0);
                            activity.finish();
                        } else {
                            MainTabelActivity.start(activity, 0);
                            activity.finish();
                        }

                    }
                    break;
            }

        }
}

/*
 * Turns each network reply for LoginFragment into navigation or a toast, after ending the
 * fragment's background job and request.
 */
package com.fenvatix.login;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;
import com.drasaVel.appinfo.SettingStore;

class LoginFragmentHandler extends Handler {
    final LoginFragment owner;

    LoginFragmentHandler(LoginFragment owner1) {
        owner = owner1;
    }

    @Override
    public void handleMessage(Message msg) {
        MyFragmentActivity activity = owner.activity;
        // Replies that arrive after the activity is destroyed are dropped without touching the UI.
        if (!activity.isDestroy()) {
            owner.cancelBackgroundJobs();
            com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder resp = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
            // arg2 selects the outcome: 998 carries data used for navigation, and 997 and 999
            // carry message text. Any other code only ends the job.
            switch (msg.arg2) {
                case 998:
                    Object isShouldActive = resp.data;
                    // Only the string "1" counts; null or any other value gives false.
                    boolean shouldActive = "1".equals(isShouldActive);
                    SettingStore instance = SettingStore.getInstance();
                    boolean completeLogin = instance.isCompletePageLogin();
                    // With the complete-page flag set, "1" opens the main tab on a first login and
                    // then finishes the activity, and any other value opens the verify screen.
                    // Without the flag, the next fragment is shown.
                    if (completeLogin) {
                        if (shouldActive) {
                            if (owner.firstLogin) {
                                MainTabelActivity.start(owner.activity, 0);
                            }
                            owner.activity.finish();
                        } else {
                            Intent intent = new Intent(owner.activity, CheckVerfiyActivity.class);
                            owner.startActivity(intent);
                            break;
                        }
                    } else {
                        owner.showNextFragment(shouldActive);
                        break;
                    }
                    break;
                case 997:
                case 999:
                    String text = (String) resp.data;
                    activity.showToast(text);
                    break;
            }
        }
    }
}

/*
 * Handles messages for LoginCompleteInfoFragment, both countdown ticks and replies to its
 * requests. A tick with what -100 only refreshes the countdown. Any other message first ends the
 * pending job; arg2 then picks success or error, and on success what picks which request answered.
 * The 303 reply stores the complete-page flag that LoginFragmentHandler reads, then decides where
 * the user goes next.
 */
package com.fenvatix.login;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

class PasswordLoginHandler extends Handler {
    final LoginCompleteInfoFragment owner;

    PasswordLoginHandler(LoginCompleteInfoFragment owner1) {
        owner = owner1;
    }

    @Override
    public void handleMessage(Message msg) {
        MyFragmentActivity activity = owner.activity;
        // Messages that arrive after the activity is destroyed are dropped.
        if (!activity.isDestroy()) {
            // Ticks return before cancelPendingJob, so a running request survives the countdown.
            if (msg.what == -100) {
                owner.updateCountdown();
                return;
            } else {
                owner.cancelPendingJob();
                com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder resp = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
                switch (msg.arg2) {
                    case 998:
                        switch (msg.what) {
                            // Reply 10 carries text. Null or empty text leaves extraText
                            // unchanged; otherwise the text is formatted into the check-phone
                            // message.
                            case 10:
                                String registerText = (String) resp.data;
                                if (!TextUtils.isEmpty(registerText)) {
                                    String appInfo = activity.getString(R.string.fh20_jiajiao_checkphoneinfo);
                                    String backappInfo = String.format(appInfo, registerText);
                                    KeyboardUtils.showText(owner.extraText, backappInfo);
                                }
                                break;
                            case 303:
                                // The data must be a Boolean; it is unboxed for the test.
                                Boolean shouldActivate = (Boolean) resp.data;
                                if (shouldActivate) {
                                    // On true, the role chosen in the fragment is also saved to
                                    // the login info.
                                    SettingStore.getInstance().setCompletePageLogin(true);
                                    RequestSigner.getLoginInfo().updateRole(owner.role);
                                } else {
                                    SettingStore.getInstance().setCompletePageLogin(false);
                                }
                                // First login takes precedence over bind-mobile, and only when
                                // neither holds does the verify screen open.
                                if (owner.isFirstLogin) {
                                    owner.goToMainTab();
                                } else if (owner.isBindMobile) {
                                    owner.activity.finish();
                                } else {
                                    Intent keepIntent = new Intent(owner.activity, CheckVerfiyActivity.class);
                                    owner.activity.startActivity(keepIntent);
                                }
                                break;
                            // Other what values on success only end the job.
                            default:
                                break;

                        }
                        break;
                    // Error codes show the reply's text as a toast.
                    case 997:
                    case 999:
                        String myAuth = (String) resp.data;
                        activity.showToast(myAuth);
                        break;
                }

            }
        }
    }
}

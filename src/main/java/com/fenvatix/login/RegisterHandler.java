/*
 * Handles messages posted for the SMS login fragment. A what of -100 is a countdown tick. Any
 * other message is a network reply: arg2 selects the outcome and, for 998, what selects the
 * request. Each reply first cancels the fragment's background jobs. It then navigates on, starts
 * the resend countdown, or shows the returned text.
 */
package com.fenvatix.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

class RegisterHandler extends Handler {

    final LoginSmsFragment fragment;

    RegisterHandler(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // -100 is the countdown tick
        if (msg.what == -100) {
            fragment.updateCountdown();
            return;
        }

        // Every message that is not a tick reaches this line, so any reply ends the background
        // jobs before its result is used.
        fragment.cancelBackgroundJobs();

        ResponseHolder holder = (ResponseHolder) msg.obj;

        switch (msg.arg2) {
        case 998:
            // Within the 998 branch, only what values 52, 10 and 51 are handled; others do nothing
            // further.
            switch (msg.what) {
            case 52:
                KeyboardUtils.hideKeyboard(fragment.activity);
                // Users who have not completed the login pages are sent to the login activity.
                // Others go straight to the main tab screen, and the activity is finished.
                if (!SettingStore.getInstance().isCompletePageLogin()) {
                    fragment.openLoginActivity();
                } else {
                    MainTabelActivity.start(fragment.activity, 0);
                    fragment.activity.finish();
                }
                break;
            case 10:
                fragment.activity.showToast("验证码下发中，请注意手机接收");
                String phoneNumber = (String) holder.data;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String text = String.format(
                            fragment.activity.getString(R.string.fh20_jiajiao_checkphoneinfo),
                            phoneNumber);
                    KeyboardUtils.showTip(fragment.phone, text);
                }
                // The button stays unclickable while the countdown runs. Setting countdown to 60
                // and calling updateCountdown starts the countdown from that value.
                fragment.sendVerifyButton.setClickable(false);

                fragment.countdown = 60;
                fragment.updateCountdown();
                break;
            case 51:
                // Only the exact string "1" opens the main screen. Any other value, including
                // null, goes to verification.
                if("1".equals(holder.data)){
                    MainTabelActivity.start(fragment.activity, 0);
                    fragment.activity.finish();
                } else {
                    fragment.openCheckVerify();
                }
                break;
            }
            break;
        case 997:
        case 999:
            // holder.data is cast to String and shown as the message. The send button is
            // re-enabled with its normal background so the user can retry.
            fragment.activity.showToast((String) holder.data);
            fragment.sendVerifyButton.setClickable(true);
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
            break;
        }
    }
}

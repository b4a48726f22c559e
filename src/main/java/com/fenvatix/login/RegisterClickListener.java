package com.fenvatix.login;

import android.view.View;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.Register.CheckVerifyActivity;
import com.drasaVel.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Dispatches by view identity. Clicks on any other view are ignored.
 */
class RegisterClickListener implements View.OnClickListener {

    final LoginSmsFragment activity;

    RegisterClickListener(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.sendVerifyButton) {
            activity.requestVerifyCode();
        } else if (v == activity.loginButton) {
            activity.submitSmsLogin();
        } else if (v == activity.passwordLoginButton) {
            // startFirst is passed true here.
            LoginActivity.startFirst(activity.activity, true);
        }else if (v == activity.registerButton) {
            // The "Register" analytics event is logged before verification opens with 10.
            MobclickAgent.onEvent(activity.activity, "Register");
            CheckVerifyActivity.start(activity.activity, 10);
        }else if (v == activity.strollView) {
            // The current activity is not finished, unlike the login-success paths.
            MainTabelActivity.start(activity.activity, 0);
        }
    }

}

/*
 * Routes clicks on the SMS login screen by comparing the clicked view with the fragment's views. A
 * match requests a code, submits the SMS login, opens password login, opens registration, or
 * enters the main screen. Views matching none are ignored.
 */
package com.fenvatix.login;

import android.view.View;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.Register.CheckVerifyActivity;
import com.drasaVel.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

class RegisterClickListener implements View.OnClickListener {

    final LoginSmsFragment fragment;

    RegisterClickListener(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.sendVerifyButton) {
            fragment.requestVerifyCode();
        } else if (v == fragment.loginButton) {
            fragment.submitSmsLogin();
        } else if (v == fragment.passwordLoginButton) {
            LoginActivity.startFirst(fragment.activity, true);
        }else if (v == fragment.registerButton) {
            // Logs a Register analytics event before opening the verification screen.
            MobclickAgent.onEvent(fragment.activity, "Register");
            CheckVerifyActivity.start(fragment.activity, 10);
        }else if (v == fragment.strollView) {
            MainTabelActivity.start(fragment.activity, 0);
        }
    }

}

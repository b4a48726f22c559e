/*
 * Routes clicks from the login, register, find-password and SMS views by comparing the clicked
 * view with the stored ones.
 */
package com.fenvatix.login;

import android.view.View;

import com.drasaVel.login.LoginSmsActivity;

class LoginOptionClickListener implements View.OnClickListener {
    final LoginFragment owner;

    LoginOptionClickListener(LoginFragment owner, View loginButton, View regisButton, View findButton, View smsLogin) {
        this.owner = owner;
        this.loginButton = loginButton;
        this.regisButton = regisButton;
        this.findButton = findButton;
        this.smsLogin = smsLogin;
    }

    final View loginButton;
    final View regisButton;
    final View findButton;
    final View smsLogin;

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            // Set before login so that LoginJobRunnable sends the password mode.
            owner.loginType = "1";
            owner.login();
        } else if (view == regisButton) {
            // true here and false for find-password select the code passed to the verify screen.
            owner.openRegisterVerify(true);

        } else if (view == findButton) {
            owner.openRegisterVerify(false);
        } else if (view == smsLogin) {
            // Opens the SMS login screen directly, without a background job.
            LoginSmsActivity.start(owner.activity);
        }
    }
}

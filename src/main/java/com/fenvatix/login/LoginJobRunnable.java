/*
 * Hides the keyboard, then sends the password login request with the job's phone and password and
 * the fragment's loginType and handler.
 */
package com.fenvatix.login;

import android.os.Handler;

import com.fenvatix.util.input.KeyboardUtils;

class LoginJobRunnable implements Runnable {
    final LoginJob owner;

    LoginJobRunnable(LoginJob loginJob) {
        owner = loginJob;
    }

    @Override
    public void run() {
        KeyboardUtils.hideSoftInput(owner.owner.activity);
        com.fenvatix.net.NetResponseHelp.UserNetHandler nethandler = owner.owner.netHelper;
        String phoneNumber = owner.phone;
        String type = owner.owner.loginType;
        String password = owner.password;
        Handler loginHandler = owner.owner.handler;
        com.fenvatix.net.http.NetTask task = nethandler.requestByMode(phoneNumber, type, password, loginHandler, null);
        // Storing the task lets the cancel listener and cancelBackgroundJobs cancel it; the reply
        // reaches LoginFragmentHandler.
        owner.owner.netRequest = task;
    }
}

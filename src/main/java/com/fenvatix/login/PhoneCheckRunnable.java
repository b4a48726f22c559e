/*
 * Sends the third-party login check with the fragment's handler and stores the task so it can be
 * cancelled.
 */
package com.fenvatix.login;

import android.os.Handler;

class PhoneCheckRunnable implements Runnable {
    final LoginFragment owner;

    PhoneCheckRunnable(LoginFragment owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        com.fenvatix.net.NetResponseHelp.UserNetHandler nethandler = owner.netHelper;
        Handler loginHandler = owner.handler;
        owner.netRequest = nethandler.thirdLogin(loginHandler, null);
    }
}

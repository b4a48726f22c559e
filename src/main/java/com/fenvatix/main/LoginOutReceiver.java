/*
 * Hears the login-out broadcast registered in the fragment's onCreate, marks the fragment logged
 * out and switches the header to the unlogged view.
 */
package com.fenvatix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginOutReceiver extends BroadcastReceiver {
    final WodeHomeFragment home;

    LoginOutReceiver(WodeHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("fh54_action_login_out")) {
            home.loggedOut = true;
            home.updateLoginView();
        }
    }
}

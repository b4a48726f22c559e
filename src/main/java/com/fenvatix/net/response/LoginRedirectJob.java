/*
 * Runnable for the dialog's left button; it calls LoginActivity.startBind with the context of the
 * activity held by InfoDialogSpec.
 */
package com.fenvatix.net.response;

import com.drasaVel.login.LoginActivity;

class LoginRedirectJob implements Runnable{


    final InfoDialogSpec dialog;

    LoginRedirectJob(InfoDialogSpec dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        LoginActivity.startBind(dialog.activity.getMyContext());
    }
}

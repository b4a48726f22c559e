/*
 * Cancelling the login dialog cancels the fragment's current request.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

class LoginJobCancelListener implements DialogInterface.OnCancelListener {
    final LoginJob owner;

    LoginJobCancelListener(LoginJob loginJob) {
        owner = loginJob;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // netRequest stays set here; cancelBackgroundJobs is what clears it.
        com.fenvatix.net.http.NetTask nettask = owner.owner.netRequest;
        if (nettask != null) {
            nettask = owner.owner.netRequest;
            nettask.cancel();
        }
    }
}

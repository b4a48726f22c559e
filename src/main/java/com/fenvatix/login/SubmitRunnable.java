/*
 * Background job that starts the profile upload.
 */
package com.fenvatix.login;

class SubmitRunnable implements Runnable {
    final LoginCompleteInfoFragment fragment;

    SubmitRunnable(LoginCompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // The returned task is kept so cancelPendingJob can cancel it.
        fragment.requestHandle = fragment.netHelper.uploadUserInfo(fragment.userInfo, fragment.countdownHandler, null);
    }
}

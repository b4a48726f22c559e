package com.fenvatix.login;

/**
 * Sends the third-party login; replies go to countdownHandler. The request is kept so it can be
 * cancelled.
 */
class RequestTask implements Runnable {

    final LoginSmsFragment fragment;

    RequestTask(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.netRequest = fragment.netHelper.thirdLogin(fragment.countdownHandler, null);
    }

}

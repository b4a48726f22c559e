package com.fenvatix.login;

/**
 * Sends the third-party login; replies go to countdownHandler. The request is kept so it can be
 * cancelled.
 */
class RequestTask implements Runnable {

    final LoginSmsFragment activity;

    RequestTask(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void run() {
        activity.netRequest = activity.netHelper.thirdLogin(activity.countdownHandler, null);
    }

}

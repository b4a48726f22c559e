package com.fenvatix.login;

/**
 * Requests verification with replies going to countdownHandler. The request is kept so it can be
 * cancelled.
 */
class RequestTask implements Runnable {

    final LoginSmsFragment activity;

    RequestTask(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void run() {
        activity.netRequest = activity.netHelper.requestVerify(activity.countdownHandler, null);
    }

}

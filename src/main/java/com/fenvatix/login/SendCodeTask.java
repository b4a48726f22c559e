package com.fenvatix.login;

/**
 * Sends a code of the given type, with replies going to countdownHandler. It leaves the button
 * state unchanged.
 */
class SendCodeTask implements Runnable {

    final LoginSmsFragment activity;
    final String type;

    SendCodeTask(LoginSmsFragment fragment, String codeType) {
        activity = fragment;
        type = codeType;
    }

    @Override
    public void run() {
        activity.netRequest = activity.netHelper.smsLogin(activity.phone, type, activity.countdownHandler, null);
    }

}

package com.fenvatix.login;

/**
 * Sends the SMS login with the entered verify code, with replies going to countdownHandler. It
 * leaves the button state unchanged.
 */
class SendCodeTask implements Runnable {

    final LoginSmsFragment activity;
    final String verifyCode;

    SendCodeTask(LoginSmsFragment fragment, String code) {
        activity = fragment;
        verifyCode = code;
    }

    @Override
    public void run() {
        activity.netRequest = activity.netHelper.smsLogin(activity.phone, verifyCode, activity.countdownHandler, null);
    }

}

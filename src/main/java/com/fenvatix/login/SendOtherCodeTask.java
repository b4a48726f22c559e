package com.fenvatix.login;

/**
 * Disables the send button before the request so it cannot be tapped again while it runs.
 */
class SendOtherCodeTask implements Runnable {

    final LoginSmsFragment activity;

    SendOtherCodeTask(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void run() {
        activity.sendVerifyButton.setClickable(false);
        // Replies go to countdownHandler, and the stored request lets a cancel abort it.
        activity.netRequest = activity.netHelper.sendOtherCode(activity.phone, "other", activity.countdownHandler, null);
    }

}

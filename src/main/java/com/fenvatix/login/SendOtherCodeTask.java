/*
 * Disables the send button and requests an "other" code for the phone. The request is stored so it
 * can be cancelled, and replies go to countdownHandler.
 */
package com.fenvatix.login;

class SendOtherCodeTask implements Runnable {

    final LoginSmsFragment fragment;

    SendOtherCodeTask(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sendVerifyButton.setClickable(false);
        fragment.netRequest = fragment.netHelper.sendOtherCode(fragment.phone, "other", fragment.countdownHandler, null);
    }

}

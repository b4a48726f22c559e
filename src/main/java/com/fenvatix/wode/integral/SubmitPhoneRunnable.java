/*
 * Runs as a background job: it sends the won lottery's id and the entered phone number through
 * setAwardInfo, and the reply goes to the fragment's uiHandler.
 */
package com.fenvatix.wode.integral;

class SubmitPhoneRunnable implements Runnable {
    final ConfirmPhoneClickListener parent;
    final String phone;

    SubmitPhoneRunnable(ConfirmPhoneClickListener paramConfirmPhoneClickListener, String paramString) {
        this.parent = paramConfirmPhoneClickListener;
        this.phone = paramString;
    }

    @Override // java.lang.Runnable
    public void run() {
        // lotteryResult is read when the job runs, so the id comes from the latest draw.
        this.parent.fragment.requester.setAwardInfo("" + this.parent.fragment.lotteryResult.lotteryId, this.phone, this.parent.fragment.uiHandler, null);
    }
}

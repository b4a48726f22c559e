/*
 * Hides the keyboard and sends the fragment's submitInfo, with the reply going to the fragment's
 * handler. The stored request handle lets SubmitCancelListener cancel the request.
 */
package com.fenvatix.modulepay.placeorder;

import com.fenvatix.util.input.KeyboardUtils;

class SubmitOrderRunnable implements Runnable {
    final SubmitOrderJobProvider owner;

    SubmitOrderRunnable(SubmitOrderJobProvider owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(owner.owner.activity);
        owner.owner.requestHandle = owner.owner.netHelper.submitPaymentOrder(
                owner.owner.submitInfo, owner.owner.handler, null);
    }
}

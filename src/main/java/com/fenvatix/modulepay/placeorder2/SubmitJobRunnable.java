/*
 * Sends the order: it hides the keyboard, submits submitOrderInfo with results going to
 * responseHandler, and keeps the returned task in pendingRequest so the cancel paths can stop it.
 */
package com.fenvatix.modulepay.placeorder2;

import com.fenvatix.util.input.KeyboardUtils;

class SubmitJobRunnable implements Runnable {
	private final SubmitJobProvider job;

	SubmitJobRunnable(SubmitJobProvider job) {
		this.job = job;
	}

	@Override
	public void run() {
		KeyboardUtils.hideSoftInput(job.page.activity);
		job.page.pendingRequest = job.page.orderRequester.submitOrder(job.page.submitOrderInfo,
				job.page.responseHandler, null);
	}
}

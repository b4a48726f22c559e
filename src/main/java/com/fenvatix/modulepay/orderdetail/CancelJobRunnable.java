/*
 * Work of the cancel job: hides the keyboard, then sends the request for the order id. The
 * returned task is stored in pendingRequest so it can be cancelled.
 */
package com.fenvatix.modulepay.orderdetail;

import com.fenvatix.util.input.KeyboardUtils;

class CancelJobRunnable implements Runnable {
	final CancelJobCallback job;
	CancelJobRunnable(CancelJobCallback job) {
		this.job = job;
	}
	
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(job.owner.activity);
		job.owner.pendingRequest = job.owner.requester.queryPointsRecord(job.orderId, job.owner.responseHandler, null);
	}
	
}

/*
 * Hides the keyboard, then sends the job's order-id request and keeps its handle on the fragment
 * so it can be cancelled later.
 */
package com.fenvatix.modulepay.orderdetail;

import com.fenvatix.util.input.KeyboardUtils;

class CancelOrderRunnable implements Runnable
{
	final CancelOrderJob job;
	CancelOrderRunnable(CancelOrderJob job)
	{
		this.job = job;
	}

	@Override
	public void run()
	{
		KeyboardUtils.hideKeyboard(job.fragment.activity);
		job.fragment.requestHandle = job.fragment.netHelper.queryPointsRecord(job.orderId, job.fragment.handler, null);
	}
}

/*
 * When the cancel job's dialog is cancelled, cancels the fragment's pending network request if a
 * handle has been stored.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelJobCancelListener implements DialogInterface.OnCancelListener
{
	final CancelOrderJob job;

	CancelJobCancelListener(CancelOrderJob job)
	{
		this.job = job;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (job.fragment.requestHandle != null)
		{
			job.fragment.requestHandle.cancel();
		}
	}
}

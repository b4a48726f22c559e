/*
 * When the job's dialog is cancelled, it cancels the fragment's pendingRequest. The null check
 * covers a cancel that comes before the request was issued.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelJobCancelListener2 implements DialogInterface.OnCancelListener {
	final CancelJobCallback job;
	CancelJobCancelListener2(CancelJobCallback job) {
		this.job = job;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(job.owner.pendingRequest != null){
			job.owner.pendingRequest.cancel();
		}
	}
}

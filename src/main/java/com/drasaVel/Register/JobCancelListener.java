/*
 * When the dialog it is attached to is cancelled, cancels the activity's pending network request
 * if there is one.
 */
package com.drasaVel.Register;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener{
	final CheckVerifyJob job;
	JobCancelListener(CheckVerifyJob job)
	{
		this.job=job;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(job.activity.netRequest!=null)
		{
			job.activity.netRequest.cancel();
		}
	}
	
}

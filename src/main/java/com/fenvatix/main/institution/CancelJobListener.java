/*
 * When the waiting dialog is cancelled, this stops the apply fragment's background job and any
 * request it holds, through cancelRequests.
 */
package com.fenvatix.main.institution;

import android.content.DialogInterface;

class CancelJobListener implements DialogInterface.OnCancelListener 
{
	final ApplyJob job;
	
	CancelJobListener(ApplyJob job)
	{
		this.job =job;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		this.job.fragment.cancelRequests();
	}
}

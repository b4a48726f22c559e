/*
 * Adapts a Runnable and its progress message to MyBaseUtils.backgroundJobInterface for startJob;
 * it has no title, and each getOnCancelListener call returns a new JobCancelListener that cancels
 * the activity's pending request.
 */
package com.drasaVel.Register;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class CheckVerifyJob implements MyBaseUtils.backgroundJobInterface{
	final CheckVerifyActivity activity;
	final String message;
	final Runnable job;
	
	CheckVerifyJob(CheckVerifyActivity activity,String message,Runnable job)
	{
		this.activity=activity;
		this.message=message;
		this.job=job;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public Runnable getJob() {
		return job;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new JobCancelListener(this);
	}
	
}

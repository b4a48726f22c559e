/*
 * Describes a background task for MyBaseUtils: an untitled dialog showing the given message, with
 * the given Runnable as the work. Each request for a cancel listener gets a fresh one, which
 * cancels the activity's pending net request.
 */
package com.drasaVel.Register;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class PasswordConfirmBackgroundJob implements MyBaseUtils.backgroundJobInterface {
	final PasswordComfimActivity activity;
	final String message;
	final Runnable job;
	PasswordConfirmBackgroundJob(PasswordComfimActivity mActivity,String mMessage,Runnable mJob){
		this.activity=mActivity;
		this.message=mMessage;
		this.job=mJob;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new PasswordConfirmCancelListener(this);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public Runnable getJob() {
		return job;
	}
}

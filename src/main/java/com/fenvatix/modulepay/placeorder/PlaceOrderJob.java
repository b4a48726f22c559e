/*
 * Wraps a progress message and a Runnable as a background job for the verify-code dialog. It
 * supplies no title, and a new JobCancelListener each time, so cancelling the progress dialog
 * cancels the fragment's pending request.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class PlaceOrderJob implements MyBaseUtils.backgroundJobInterface{
	final  SelectPayWayFragment.VerifyCodeDialog owner;
	final String message;
	final Runnable job;

	PlaceOrderJob(SelectPayWayFragment.VerifyCodeDialog owner,String message,Runnable job){
		this.owner=owner;
		this.message=message;
		this.job=job;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new JobCancelListener(this);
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

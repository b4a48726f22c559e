/*
 * When the progress dialog of a PlaceOrderJob is cancelled, this cancels the request held by that
 * job's dialog fragment; a null request is skipped.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener{
	final PlaceOrderJob job;
	JobCancelListener(PlaceOrderJob job){
		this.job=job;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if(job.owner.fragment.requestTask!=null){
			job.owner.fragment.requestTask.cancel();
		}
	}

}

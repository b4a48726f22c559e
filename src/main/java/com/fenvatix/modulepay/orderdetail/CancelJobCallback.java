/*
 * Describes the background job that ParentsOrderCentreFragment.cancelOrder passes to
 * MyBaseUtils.startBackgroundJob for one order id. It has no title and uses the cancel-in-progress
 * string as its message. CancelJobRunnable is the work, and CancelJobCancelListener2 drops the
 * pending request when the job's dialog is cancelled.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CancelJobCallback implements MyBaseUtils.backgroundJobInterface {
	final ParentsOrderCentreFragment owner;
	final String orderId;
	CancelJobCallback(ParentsOrderCentreFragment fragment, String orderId) {
		owner = fragment;
		this.orderId = orderId;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new CancelJobCancelListener2(this);
	}

	@Override
	public String getMessage() {
		return owner.getString(R.string.fh53_cancel_order_prosses);
	}

	@Override
	public Runnable getJob() {
		return new CancelJobRunnable(this);
	}
}

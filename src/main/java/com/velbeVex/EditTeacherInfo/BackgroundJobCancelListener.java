/*
 * Cancels the fragment's pending order-data request when the background job's dialog is cancelled.
 */
package com.velbeVex.EditTeacherInfo;

import android.content.DialogInterface;

class BackgroundJobCancelListener implements DialogInterface.OnCancelListener {
	final BackgroundJobProvider parent;
	BackgroundJobCancelListener(BackgroundJobProvider parent){
		this.parent=parent;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// Reaches the fragment through the provider and the click listener. A null request means
		// none was issued.
		if (parent.parent.owner.currentRequest != null) {
			parent.parent.owner.currentRequest.cancel();
		}
	}
}

/*
 * When the upload dialog is cancelled, asks the owning PublishFeedFragment to cancel its requests
 * through cancelRequests.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

 class UploadCancelListener implements DialogInterface.OnCancelListener {


	final UploadBackgroundJob uploadJob;

	UploadCancelListener(UploadBackgroundJob uploadBackgroundJob) {
		this.uploadJob = uploadBackgroundJob;
	}
	@Override
	public void onCancel(DialogInterface arg0) {
		uploadJob.owner.cancelRequests();
	}

 }

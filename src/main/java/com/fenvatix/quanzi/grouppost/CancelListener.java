/*
 * Dialog cancel listener bound to one CollectJob; cancelling the dialog is handed to that job's
 * owner.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final CollectJob job;
	CancelListener(CollectJob collectjob){
		job = collectjob;
	}
	@Override
	public void onCancel(DialogInterface dialoginterface){
		// Cancelling runs only the owner's stopBackgroundJob.
		job.owner.stopBackgroundJob();
	}
}

/*
 * Cancels the fragment's current network request when the praise job's progress dialog is
 * cancelled.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener{
	final PraiseJob job;
	JobCancelListener(PraiseJob job){
		this.job = job;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(job.owner.netTask != null){
			job.owner.netTask.cancel();
		}
	}

}

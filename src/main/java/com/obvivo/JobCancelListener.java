/*
 * Cancels the owning frame's current job when the job's dialog is cancelled, then clears the
 * frame's field so later starts or cancels see no job.
 */
package com.obvivo;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener {
	final BackgroundJobSpec owner;
	JobCancelListener(BackgroundJobSpec owner){
		this.owner=owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.owner.backgroundJob != null) {
			owner.owner.backgroundJob.stop();
			owner.owner.backgroundJob = null;
		}
		
	}

}

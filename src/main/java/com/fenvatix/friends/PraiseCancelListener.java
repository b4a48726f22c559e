package com.fenvatix.friends;

import android.content.DialogInterface;

class PraiseCancelListener implements DialogInterface.OnCancelListener {


	final PraiseJob2 job;
	PraiseCancelListener(PraiseJob2 praiseJob) {
		this.job = praiseJob;
	}
	@Override
	public void onCancel(DialogInterface arg0) {
		// netTask is null before the runnable has run and after cancelJobs.
		if (job.fragment.netTask != null) {
			job.fragment.netTask.cancel();
		}
	}

}

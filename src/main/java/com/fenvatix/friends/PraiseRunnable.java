package com.fenvatix.friends;

import com.fenvatix.util.input.KeyboardUtils;

class PraiseRunnable implements Runnable{
	final PraiseJob job;
	PraiseRunnable(PraiseJob job){
		this.job=job;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(job.owner.hostActivity);
		// Stored as netTask so cancelling and cancelJobs reach it.
		job.owner.netTask = job.owner.netHelper.setPraise(job.feedId, job.owner.handler,null);
	}

}

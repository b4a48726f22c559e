package com.fenvatix.friends;

import com.fenvatix.util.input.KeyboardUtils;

class PraiseRunnable implements Runnable{
	final PraiseJob job;
	PraiseRunnable(PraiseJob job){
		this.job=job;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(job.owner.activity3);
		// Stored as netTask so cancelling and cancelJobs reach it.
		job.owner.netTask = job.owner.netHelper.getFriendRecords(job.feedId, job.owner.handler,null);
	}

}

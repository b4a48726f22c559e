package com.fenvatix.friends;

import com.fenvatix.util.input.KeyboardUtils;

class PraiseRunnable2 implements Runnable {


	final PraiseJob2 job;
	PraiseRunnable2(PraiseJob2 praiseJob) {
		this.job = praiseJob;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(job.fragment.hostActivity);
		// Stored in netTask so the cancel listener and cancelJobs can cancel it.
		job.fragment.netTask = job.fragment.netHelper.setPraise(job.articleId,job.fragment.handler,null);

	}

}

/*
 * Adapts a Runnable to the backgroundJobInterface used by MyBaseUtils.startBackgroundJob,
 * supplying no title, a fixed waiting message and a cancel listener tied to the fragment.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class PublishJob implements MyBaseUtils.backgroundJobInterface{

	final Runnable job;
	final PutongPublishFragment fragment;
	
	PublishJob(PutongPublishFragment fragment,Runnable job)
	{
		this.fragment = fragment;
		this.job = job;
	}
	
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public Runnable getJob() {
		return job;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		// A new JobCancelListener is made on each call, and each one cancels the fragment's tasks.
		return new JobCancelListener(this);
	}

	@Override
	public String getMessage() {
		return "正在获取数据，请稍候…";
	}

}

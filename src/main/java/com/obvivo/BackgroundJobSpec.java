/*
 * Wraps a caller's Runnable and message in the spec that MyBaseUtils.startBackgroundJob takes,
 * tied to the PageFrame that started the job so that cancelling its dialog stops that frame's job.
 */
package com.obvivo;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJobSpec implements MyBaseUtils.backgroundJobInterface{
	final Runnable job;
	final PageFrame owner;
	final String message;
	BackgroundJobSpec(PageFrame owner,String message,Runnable job){
		this.owner=owner;
		this.message=message;
		this.job=job;
	}
	@Override
	public String getTitle() {
		return null;
	}

	/**
	 * Each call returns a new JobCancelListener bound to this spec and, through it, to the owning
	 * frame's job field.
	 */
	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new JobCancelListener(this);
	}

	@Override
	public String getMessage() {
		// A null message falls back to a fixed default text.
		return message == null ? "正在获取数据..." : message;
	}

	@Override
	public Runnable getJob() {
		return job;
	}

}

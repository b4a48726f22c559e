/*
 * Wraps an upload runnable supplied by the caller as a background job with no title and a fixed
 * waiting message. Cancelling its dialog calls the owning PublishFeedFragment's cancelRequests
 * through UploadCancelListener.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

 class UploadBackgroundJob implements MyBaseUtils.backgroundJobInterface {


	final Runnable job;
	final PublishFeedFragment owner;
	public UploadBackgroundJob(PublishFeedFragment publishFeedFragment,
			Runnable uploadRunnable) {
		this.owner = publishFeedFragment;
		this.job = uploadRunnable;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new UploadCancelListener(this);
	}

	@Override
	public String getMessage() {
		return "正在上传数据，请稍候…";
	}

	@Override
	public Runnable getJob() {
		return job;
	}

 }

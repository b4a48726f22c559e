/*
 * Supplies the settings that MyBaseUtils.startBackgroundJob takes: no title, a fixed loading
 * message, the runnable to run, and a cancel listener that stops the fragment's job when the
 * dialog is cancelled.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class PublishJobProvider implements MyBaseUtils.backgroundJobInterface {
	final PublishFragment fragment;
	final Runnable runnable;

	PublishJobProvider(PublishFragment fragment, Runnable runnable) {
		this.fragment = fragment;
		this.runnable = runnable;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		// Each call builds a new listener.
		return new JobCancelListener2(this);
	}

	@Override
	public String getMessage() {
		return "正在获取数据，请稍候…";
	}

	@Override
	public Runnable getJob() {
		return runnable;
	}
}

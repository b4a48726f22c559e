/*
 * Describes the order-data job to MyBaseUtils.startBackgroundJob. It supplies no title, an empty
 * message, a cancel listener that cancels the request, and a runnable that issues the request.
 */
package com.velbeVex.EditTeacherInfo;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJobProvider implements MyBaseUtils.backgroundJobInterface {
	final StartBackgroundJobClickListener parent;
	BackgroundJobProvider(StartBackgroundJobClickListener parent){
		this.parent=parent;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new BackgroundJobCancelListener(this);
	}

	@Override
	public String getMessage() {
		return "";
	}

	@Override
	public Runnable getJob() {
		// Each call builds a new runnable tied to this provider, which reaches the fragment and
		// the teacher through parent.
		return new BackgroundNetRequestRunnable(this);
	}
}

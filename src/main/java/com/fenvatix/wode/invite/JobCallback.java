/*
 * Describes the loading job for MyBaseUtils: no title, a fixed loading message and no runnable, so
 * it only shows progress; cancelling it stops the fragment's WebView through JobCancelListener.
 */
package com.fenvatix.wode.invite;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class JobCallback implements MyBaseUtils.backgroundJobInterface {
	final InvitationFragment.InvitationWebClient owner;
	JobCallback(InvitationFragment.InvitationWebClient owner) {
		this.owner = owner;
	}
	@Override
	public String getTitle() { return null; }
	@Override
	public String getMessage() { return "正在获取数据..."; }
	@Override
	public Runnable getJob() { return null; }

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new JobCancelListener(this);
	}
}

/*
 * Supplies the content of the logout confirmation dialog: a fixed title and message, and a left
 * button labelled from fh20_wode_logoutconfirm that runs LogoutJob. The right button, labelled
 * from fh20_wode_logoutcancel, has no job. The custom view, cancel listener and centre button all
 * return null. Resources are reached through owner.owner, the fragment held by the
 * LogoutClickListener.
 */
package com.fenvatix.wode.ugcFragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.c.ResourceIds;

class LogoutDialogCallback implements MyBaseUtils.ShowAlertDialogInterface {
	final LogoutClickListener owner;

	LogoutDialogCallback(LogoutClickListener listener) {
		owner = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public String getTitle() {
		return "注销";
	}

	@Override
	public String getRightText() {
		return owner.owner.activity.getResources().getString(
				ResourceIds.string.fh20_wode_logoutcancel);
	}

	@Override
	public Runnable getRightJob() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return null;
	}

	@Override
	public String getMessage() {
		return "您确认要注销当前用户吗？";
	}

	@Override
	public Runnable getLeftJob() {
		// A new LogoutJob is built on each call; it holds this callback so it can reach the host
		// activity through the owner chain.
		return new LogoutJob(this);
	}

	@Override
	public String getLefText() {

		return owner.owner.activity.getResources().getString(
				ResourceIds.string.fh20_wode_logoutconfirm);
	}

	@Override
	public String getCenterText() {
		return null;
	}

	@Override
	public Runnable getCenterJob() {
		return null;
	}
}

/*
 * Supplies the contents of the delete confirmation dialog: a fixed question, a left button
 * labelled from resources that runs ConfirmDeleteJob, and a right button that has a label but no
 * job. The title, center button, custom view and cancel listener all come back as null.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class DeleteDialogProvider implements MyBaseUtils.ShowAlertDialogInterface {
	final DeleteClickListener listener;

	DeleteDialogProvider(DeleteClickListener deleteclicklistener) {
		listener = deleteclicklistener;
	}

	@Override
	public String getCenterText() {
		return null;
	}

	@Override
	public Runnable getCenterJob() {
		return null;
	}

	@Override
	public String getLefText() {
		return listener.holder.activity.getResources().getString(
				R.string.fh20_wode_logoutconfirm);
	}

	@Override
	public Runnable getLeftJob() {
		// Each call builds a new job that holds this provider, so the job reaches the post through
		// listener.holder.
		return new ConfirmDeleteJob(this);
	}

	@Override
	public String getMessage() {
		return "您确定删除吗？";
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return null;
	}

	@Override
	public String getRightText() {
		return listener.holder.activity.getResources().getString(
				R.string.fh20_wode_logoutcancel);
	}

	@Override
	public Runnable getRightJob() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater) {
		return null;
	}
}

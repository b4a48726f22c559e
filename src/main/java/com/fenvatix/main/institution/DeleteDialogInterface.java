/*
 * Supplies the texts and actions for the delete confirmation dialog. It keeps the listener, whose
 * fragment gives access to resources, and the course to delete.
 */
package com.fenvatix.main.institution;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.familyeducation.R;

class DeleteDialogInterface implements MyBaseUtils.ShowAlertDialogInterface {
	final DeleteClickListener clickListener;
	final CoursesData course;

	public DeleteDialogInterface(DeleteClickListener clickListener, CoursesData item) {
		this.clickListener = clickListener;
		this.course = item;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getRightText() {
		// The right button uses the cancel string, and getRightJob returns null, so this class
		// gives it no task.
		return clickListener.fragment.activity.getResources().getString(R.string.fh20_wode_logoutcancel);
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
		// Fixed message warning that deleted data cannot be recovered and asking the user to
		// confirm.
		return "删除操作数据不可恢复，确认操作吗？";
	}

	@Override
	public Runnable getLeftJob() {
		// The left button, labelled with the confirm string, gets a new DeleteRunnable on each
		// call, which sends the delete request for this course.
		return new DeleteRunnable(this);
	}

	@Override
	public String getLefText() {
		return clickListener.fragment.activity.getResources().getString(R.string.fh20_wode_logoutconfirm);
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

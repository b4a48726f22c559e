/*
 * Supplies the content of a two-button confirm dialog for deleting one teacher: a fixed question,
 * plus left and right labels from string resources in the owner fragment's activity. Only the left
 * button has a job, a LogoutRunnable that sends the delete for the stored teacher. The title,
 * custom view, cancel listener and centre button are all null.
 */
package com.fenvatix.main.institution;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.familyeducation.R;

class LogoutConfirmDialog implements MyBaseUtils.ShowAlertDialogInterface
{
	final DeleteTeacherClickListener owner;final InstitutionTeacher teacher;
	
	LogoutConfirmDialog(DeleteTeacherClickListener owner,InstitutionTeacher teacher)
	{
		this.owner =owner;
		this.teacher =teacher;
	}

	@Override
	public String getTitle() 
	{
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater)
	{
		return null;
	}

	@Override
	public String getMessage()
	{
		return "确认操作吗？";
	}

	@Override
	public String getLefText()
	{
		return this.owner.fragment.activity.getResources().getString(R.string.fh20_wode_logoutconfirm);
	}

	@Override
	public String getRightText() 
	{
		return this.owner.fragment.activity.getResources().getString(R.string.fh20_wode_logoutcancel);
	}

	@Override
	public Runnable getLeftJob()
	{
		// Each call builds a new runnable bound to this dialog, so it can reach both the teacher
		// and the owner's fragment.
		return new LogoutRunnable(this);
	}

	@Override
	public Runnable getRightJob()
	{
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener()
	{
		return null;
	}

	@Override
	public String getCenterText()
	{
		return null;
	}

	@Override
	public Runnable getCenterJob()
	{
		return null;
	} 
}

/*
 * The confirm job of the delete dialog: it asks the owner fragment's request helper to delete by
 * teacher id, passing the fragment's handler and the teacher object along.
 */
package com.fenvatix.main.institution;

class LogoutRunnable implements Runnable
{
	final LogoutConfirmDialog dialog;
	
	LogoutRunnable(LogoutConfirmDialog dialog)
	{
		this.dialog =dialog;
	}

	@Override
	public void run() 
	{
		this.dialog.owner.fragment.requestHelper.deleteTeacherInfo(dialog.teacher.id, this.dialog.owner.fragment.handler,dialog.teacher);
	}
}

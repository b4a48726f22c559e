/*
 * A runnable whose whole job is the host's save request; nothing here waits for or reads the
 * reply.
 */
package com.fenvatix.main.institution;

class LoadDataRunnable implements Runnable
{
	final AddInstitutionTeacherFragment host;
	
	LoadDataRunnable(AddInstitutionTeacherFragment host)
	{
		this.host =host;
	}

	@Override
	public void run() 
	{
		// Submits host.teacherData. The reply goes to host.handler.
		host.requester.saveInstitutionTeacher(host.teacherData, host.handler, null);
	}
}

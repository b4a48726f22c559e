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
		// Loads details for host.teacherData. The reply goes to host.handler.
		host.requester.getTeacherDetail(host.teacherData, host.handler, null);
	}
}

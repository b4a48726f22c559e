package com.velbeVex.EditTeacherInfo;

class RefreshRunnable implements Runnable {
	final TeacherBaseInfoFragment owner;
	RefreshRunnable(TeacherBaseInfoFragment parent)
	{
		owner=parent;
	}
	@Override
	public void run() {
		// Saves the offer with the current submitData. The reply goes to the
		// owner's handler.
		owner.netHelper.saveTeacherProfile(owner.submitData, owner.handler, null);
	}

}

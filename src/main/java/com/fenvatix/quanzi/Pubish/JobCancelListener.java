/*
 * When the dialog shown for a PublishJob is cancelled, cancels the owning fragment's background
 * job and upload task.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener 
{
	
	final PublishJob owner;
	
	JobCancelListener(PublishJob job)
	{
		this.owner = job;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.fragment.cancelTasks();
	}
}

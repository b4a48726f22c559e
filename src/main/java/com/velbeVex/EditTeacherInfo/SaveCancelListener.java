/*
 * Stops the save job and cancels its network request when the progress dialog is cancelled.
 */
package com.velbeVex.EditTeacherInfo;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnCancelListener {
	final SaveBackgroundJob parent;
	SaveCancelListener(SaveBackgroundJob parent){
		this.parent=parent;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if (parent.activity.backgroundJob != null) {
			parent.activity.backgroundJob.stop();
		}
		// Both fields are cleared so a later save starts from nothing. The null checks let a
		// repeated cancel pass quietly.
		parent.activity.backgroundJob = null;
		if (parent.activity.netRequest != null) {
			parent.activity.netRequest.cancel();
			parent.activity.netRequest = null;
		}
	}
}

/*
 * Cancels the add-friend request when its progress dialog is cancelled, provided the fragment
 * already holds a request task.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

class AddFriendCancelListener implements DialogInterface.OnCancelListener {


	final AddFriendJob job;

	AddFriendCancelListener(AddFriendJob addFriendJob) {
		this.job = addFriendJob;
	}
	@Override
	public void onCancel(DialogInterface arg0) {
		// requestTask is set by AddFriendRunnable; the null check covers a cancel that comes
		// before it has run.
		if (job.fragment.requestTask != null) {
			job.fragment.requestTask.cancel();
		}
	}

}

/*
 * Hides the keyboard, then sends the add-friend request for the fragment's friendUserId with the
 * job's remark. The task goes into requestTask so AddFriendCancelListener can cancel it.
 */
package com.fenvatix.friends;

import com.fenvatix.util.input.KeyboardUtils;

class AddFriendRunnable implements Runnable {


	final AddFriendJob job;
	AddFriendRunnable(AddFriendJob addFriendJob) {
		this.job = addFriendJob;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(job.fragment.activity);
		job.fragment.requestTask = job.fragment.netResponseHelp.addFriend(job.fragment.friendUserId,job.remark,job.fragment.handler,null);
	}

}

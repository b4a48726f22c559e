/*
 * Describes the add-friend request to MyBaseUtils' background-job runner. The job has no title,
 * takes its progress message from resources, cancels through AddFriendCancelListener, and sends
 * the request through AddFriendRunnable with the stored remark.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class AddFriendJob implements MyBaseUtils.backgroundJobInterface {

	final ApplyAddFriendFragment fragment;
	final String remark;
	public AddFriendJob(ApplyAddFriendFragment fragment, String remark) {
		this.fragment = fragment;
		this.remark = remark;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		// Each call makes a new listener, and every one points back to this job and so to the same
		// fragment.
		return new AddFriendCancelListener(this);
	}

	@Override
	public String getMessage() {
		return fragment.getString(R.string.fh50_apply_add_friend_ing);
	}

	@Override
	public Runnable getJob() {
		return new AddFriendRunnable(this);
	}

}

/*
 * Describes the praise request to the fragment's background-job runner. It has no title, a
 * praising message, and a cancel listener that aborts the network request. Its work is
 * PraiseRunnable, which sends the praise and stores the task in netTask.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class PraiseJob implements  MyBaseUtils.backgroundJobInterface{
	final FriendsFragment owner;
	final String feedId;
	PraiseJob(FriendsFragment friendsFragment,String feedId){
		owner = friendsFragment;
		this.feedId = feedId;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new JobCancelListener(this);
	}

	@Override
	public String getMessage() {
		String message = owner.getString(R.string.fh50_article_detail_praiseing);
		return message;
	}

	@Override
	public Runnable getJob() {
		return new PraiseRunnable(this);
	}

};

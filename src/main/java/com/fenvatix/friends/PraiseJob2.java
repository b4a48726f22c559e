/*
 * Describes the praise request to MyBaseUtils' background-job runner. It has no title and takes
 * its progress message from resources. It cancels the network task through PraiseCancelListener
 * and sends the praise for articleId through PraiseRunnable2 and the fragment's netHelper.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class PraiseJob2 implements MyBaseUtils.backgroundJobInterface {


	final FriendsDetailFragment fragment;
	final String articleId;
	public PraiseJob2(FriendsDetailFragment friendsDetailFragment, String articleId) {
		this.fragment = friendsDetailFragment;
		this.articleId = articleId;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		
		return new PraiseCancelListener(this);
	}

	@Override
	public String getMessage() {
		return fragment.getString(R.string.fh50_article_detail_praiseing);
	}

	@Override
	public Runnable getJob() {
		return new PraiseRunnable2(this);
	}

}

/*
 * Routes each network reply for FriendsDetailFragment. Every message first ends the refresh and
 * loading views. arg2 then picks the branch and what picks the request, judged by the data each
 * case reads: 1201 the feed, 1203 a praise, 1204 a comment. Each handled case calls cancelJobs
 * before applying anything, so the progress dialog and stored task end first.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.util.input.KeyboardUtils;

class FriendsDetailHandler extends Handler {


	final FriendsDetailFragment fragment;
	FriendsDetailHandler(FriendsDetailFragment friendsDetailFragment) {
		this.fragment = friendsDetailFragment;
	}  
	@Override
	public void handleMessage(Message msg) {
		// Done for every reply, including codes that no case matches.
		fragment.completeRefresh();
		fragment.titleBar.showContentOnly();
		ResponseHolder responsObject = (ResponseHolder) msg.obj;
		// Only arg2 998 reads result objects. 997 and 999 share a branch that stops jobs and, for
		// 1201, shows the data string as an error.
		switch (msg.arg2) {
		case 997:
		case 999:
			switch (msg.what) {
			case 1201:
				fragment.cancelJobs();
				fragment.showError((String) responsObject.data);
				break;
			case 1203:
				fragment.cancelJobs();
				// Failure
				break;
			case 1204:
				fragment.cancelJobs();

				break;
			}
			break;
		case 998:
			switch (msg.what) {
			case 1201:
				fragment.cancelJobs();
				fragment.bindFeed((com.fenvatix.baseData.friends.FriendsDetailData) responsObject.data);
				break;
			case 1203:
				fragment.cancelJobs();
				// Only result "1" changes the screen. The new nick then goes to the front of
				// praises, which bindFeed has kept non-null.
				if ("1".equals(((com.fenvatix.baseData.friends.FeedPraiseResult) responsObject.data).result)) {
					fragment.hostActivity
							.showToast(R.string.fh50_article_praise_success);
					fragment.praiseTarget.setVisibility(View.VISIBLE);
					fragment.feedData.praises.add(0,
							((com.fenvatix.baseData.friends.FeedPraiseResult) responsObject.data).nick);
					fragment.praiseText.setText(fragment
							.buildPraiseText(fragment.feedData.praises));
				}
				// Cleared on every 1203 reply under 998, whatever the result.
				fragment.praiseTarget = null;
				fragment.replyTarget = null;
				break;
			case 1204:
				fragment.cancelJobs();
				if ("1".equals(((com.fenvatix.baseData.friends.FeedCommentResult) responsObject.data).result)) {
					fragment.hostActivity
							.showToast(R.string.fh50_article_comment_success);
					fragment.commentList.setVisibility(View.VISIBLE);
					// The reply's lists replace the feed's own; setComments ignores a null comment
					// list, while feedData.comments still takes it.
					fragment.feedData.praises = ((com.fenvatix.baseData.friends.FeedCommentResult) responsObject.data).praiseList;
					fragment.feedData.comments = ((com.fenvatix.baseData.friends.FeedCommentResult) responsObject.data).comments;
					fragment.commentAdapter.setComments(((com.fenvatix.baseData.friends.FeedCommentResult) responsObject.data).comments);
					fragment.commentPanel.setVisibility(View.GONE);
					KeyboardUtils.hideKeyboard(fragment.hostActivity);
				}else{
					// A failed comment also closes the panel and keyboard and leaves the list as
					// it was.
					fragment.commentPanel.setVisibility(View.GONE);
					KeyboardUtils.hideKeyboard(fragment.hostActivity);
					
				}
				break;
			}
			break;
		}
	}

}

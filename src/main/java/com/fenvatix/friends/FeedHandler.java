/*
 * Applies network replies for the feed list, a praise and a comment to the fragment's shared
 * state. msg.arg2 separates failure from a server response, and msg.what tells which request it
 * was. The praise and comment cases read feedId, itemIndex, praiseTarget and commentListener,
 * which startPraise and startComment must have set before the request went out. Every message ends
 * with completeRefresh.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.baseData.friends.FeedCommentResult;
import com.fenvatix.baseData.friends.FeedPraiseResult;
import com.fenvatix.baseData.friends.FriendsCircleFeedData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.util.input.KeyboardUtils;

class FeedHandler  extends Handler {
	final FriendsFragment owner;
	FeedHandler(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		// Any reply first stops the praise background job and drops netTask, whichever request the
		// reply belongs to.
		owner.cancelJobs();
		BaseNetResponseHelp.ResponseHolder rHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;

		switch (msg.arg2) {
			case 997:
			case 999:// 请求失败
				switch (msg.what) {
					case 1200: // 动态列表
						owner.cancelJobs();
						// A failed page load rolls back the increment made by hasNextPage, so a
						// later scroll asks for the same page again; page 1 is never lowered.
						if (owner.pageRequest.pageNumber > 1) {
							owner.pageRequest.pageNumber--;
						}
						String errorMsg = (String) rHolder.data;
						owner.showError(errorMsg);
						break;
					case 1203: // 点赞
						owner.cancelJobs();
						break;
					case 1204: // 评论
						owner.cancelJobs();
						break;
				}
				break;
			case 998:// 服务器返回
				switch (msg.what) {

					case 1200:
						FriendsCircleFeedData feedData = (FriendsCircleFeedData) rHolder.data;
						owner.bindFeed(feedData);
						break;
					case 1203:
						FeedPraiseResult data_ = (FeedPraiseResult) rHolder.data;
						if("1".equals(data_.result)){
							owner.hostActivity.showToast(R.string.fh50_article_praise_success);
							owner.praiseTarget.setVisibility(View.VISIBLE);
							TextView praise = (TextView) owner.praiseTarget.findViewById(R.id.praise_textview);
							// The new nick goes to the front of both the feed-wide praise map and
							// the item's own praise list, and the item's praise text is then
							// rebuilt from that list.
							owner.feed.praiseMap.get(owner.feedId).add(0,data_.nick);
							owner.feed.feedList.items.get(owner.itemIndex).praises.add(0,data_.nick);
							praise.setText(owner.feed.feedList.items.get(owner.itemIndex).buildPraiseText(owner.hostActivity));
						}else{
							owner.hostActivity.showToast(R.string.fh50_article_praised);
						}
						// The praise target, id and index are reset after either outcome, so they
						// only describe a praise that is still waiting for its reply.
						owner.praiseTarget = null;
						owner.feedId = null;
						owner.itemIndex = -1;
						break;
					case 1204:
						// The comment box and keyboard close even when the server refuses the
						// comment.
						owner.commentBox.setVisibility(View.GONE);
						KeyboardUtils.hideKeyboard(owner.hostActivity);
						FeedCommentResult data = (FeedCommentResult) rHolder.data;
						if("1".equals(data.result)){
							owner.hostActivity.showToast(R.string.fh50_article_comment_success);
							owner.commentListView.setVisibility(View.VISIBLE);
							// The server's full praise and comment lists replace the item's own,
							// and the new comments are pushed into that item's comment adapter.
							owner.feed.feedList.items.get(owner.itemIndex).praises = data.praiseList;
							owner.feed.feedList.items.get(owner.itemIndex).comments = data.comments;
							owner.commentListener.addComments(data.comments);
						}
						break;
				}
				break;
		}
		owner.completeRefresh();
	}
};

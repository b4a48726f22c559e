/*
 * Captures one feed item's comment target when the praise popup is built. On a tap it records an
 * analytics event and hands the stored list, item id, index, hint, prefilled text and adapter to
 * the fragment's startComment. It then closes the popup.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.ui.Listview.MyListView;
import com.umeng.analytics.MobclickAgent;

class CommentClickListener implements View.OnClickListener{
	final FriendsFragment owner;
	final MyListView listView;
	final String feedId,replyHint,replyText;
	final int position;
	final com.fenvatix.friends.FeedItemHolder.CommentAdapter listener;

	CommentClickListener(FriendsFragment friendsFragment, MyListView listView,String feedId,int position
	,String replyHint,String replyText,FeedItemHolder.CommentAdapter listener){
		owner = friendsFragment;
		this.listView = listView;
		this.feedId = feedId;
		this.position = position;
		this.replyHint = replyHint;
		this.replyText = replyText;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "FriendsToEvaluate");
		// startComment stores these values on the fragment, and FeedHandler reads itemIndex and
		// the adapter when the comment reply arrives.
		owner.startComment(listView,feedId,position,replyHint,replyText,listener);
		owner.praisePopup.dismiss();
	}

}

/*
 * Holds one feed item's view, data and index from the praise popup. On a tap it records an
 * analytics event, starts the praise through startPraise with the item's id, and closes the popup.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FeedData;
import com.umeng.analytics.MobclickAgent;

class PraiseClickListener implements View.OnClickListener{
	final FriendsFragment owner;
	final View anchor;
	final FeedData feed;
	final int position;
	PraiseClickListener(FriendsFragment friendsFragment,View anchor,FeedData feed,int position){
		owner = friendsFragment;
		this.anchor = anchor;
		this.feed = feed;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "FriendsPraise");
		owner.startPraise(anchor,feed.id,position);
		owner.praisePopup.dismiss();
	}

}

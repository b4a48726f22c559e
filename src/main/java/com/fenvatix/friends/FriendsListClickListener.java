/*
 * Records an analytics event and opens the user's friends list from the header's add-friend icon.
 */
package com.fenvatix.friends;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FriendsListClickListener implements View.OnClickListener{
	final FriendsFragment owner;
	FriendsListClickListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "EnterFriendsList");
		FriendsActivity.startMyFriends(owner.hostActivity);
	}

}

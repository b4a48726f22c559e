/*
 * Records an analytics event and opens the current user's author centre from the header avatar,
 * using the userId stored by bindHeader.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.umeng.analytics.MobclickAgent;

class SpaceClickListener implements View.OnClickListener{
	final FriendsFragment owner;
	SpaceClickListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "EnterSpace");
		WeMediaActivity.showAuthorCentre(owner.hostActivity,owner.userId,20);
	}	
}

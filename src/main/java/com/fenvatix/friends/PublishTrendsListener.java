/*
 * Records an analytics event, opens the regular post publisher with type "1" (the help post uses
 * "2"), and then closes the publish menu.
 */
package com.fenvatix.friends;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PublishTrendsListener implements View.OnClickListener{
	final FriendsFragment owner;
	PublishTrendsListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "PublishTrends");
		FriendsActivity.startPublishFeed(owner.hostActivity,"1");
		if(owner.menuPopup != null && owner.menuPopup.isShowing()){
			owner.menuPopup.dismiss();
		}
	}

}

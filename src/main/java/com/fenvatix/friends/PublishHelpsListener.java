/*
 * Opens the help-post publisher only when the user has at least 100 points and otherwise shows a
 * toast. It closes the publish menu in either case.
 */
package com.fenvatix.friends;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PublishHelpsListener implements View.OnClickListener{
	final FriendsFragment owner;
	PublishHelpsListener(FriendsFragment friendsFragment){
		owner = friendsFragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.hostActivity, "PublishHelps");
		int ponit = Integer.parseInt(owner.points);
		// points is set by bindHeader; e.g. 100 passes and 99 is refused.
		if(ponit-100>=0){
			FriendsActivity.startPublishFeed(owner.hostActivity,"2");
		}else{
			owner.hostActivity.showToast("您的积分不足100，快去积分盒子挣取！");
		}
		if(owner.menuPopup != null && owner.menuPopup.isShowing()){
			owner.menuPopup.dismiss();
		}
	}

}

/*
 * Forwards a click on a row's unfollow button to confirmDeleteUser of the given member fragment,
 * passing the bound user's id together with the user object.
 */
package com.fenvatix.wode.followuser;

import android.view.View;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.quanzi.groupInfo.QuanziMemberFragment;

class UnfollowClickListener implements View.OnClickListener{

	final FollowUserHolder holder;
	final FollowUser user;
	final QuanziMemberFragment listener;
	
	UnfollowClickListener(FollowUserHolder holder,QuanziMemberFragment listener,FollowUser user) {
		this.holder=holder;
		this.listener=listener;
		this.user=user;
	}
	
	@Override
	public void onClick(View v) {
		
		listener.confirmDeleteUser(user.id, user);
	}

}

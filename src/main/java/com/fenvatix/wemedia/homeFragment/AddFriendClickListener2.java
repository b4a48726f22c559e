/*
 * Handles the confirm button of the add-friend dialog: it starts FriendsActivity's
 * friend-application flow for the given user from the fragment's activity, then closes the dialog.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.friends.FriendsActivity;

class AddFriendClickListener2 implements DialogInterface.OnClickListener{
	final ArticleDetailFragment  fragment;
	final String userId;
	final String userName;
	
	AddFriendClickListener2(ArticleDetailFragment fragment, String userId, String userName){
		this.fragment = fragment;
		this.userId = userId;
		this.userName = userName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FriendsActivity.startApplyAddFriend(fragment.activity, userId, userName);
		dialog.dismiss();
	}
}

/*
 * Finishes the activity hosting a FollowUserListFragment when the attached back button is clicked.
 */
package com.fenvatix.main.commActivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FollowUserListFragment fragment;

	BackClickListener(FollowUserListFragment fragment) {
		this.fragment=fragment;}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
		
	}
}

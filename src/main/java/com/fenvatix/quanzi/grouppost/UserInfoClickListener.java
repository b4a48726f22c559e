/*
 * Avatar click handler that opens the post's author through LinkRouter.openFollowUser. It does
 * nothing when the post has no user or the user's id is empty.
 */
package com.fenvatix.quanzi.grouppost;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.deeplink.LinkRouter;

class UserInfoClickListener implements View.OnClickListener {
	final GroupPostListHolder holder;
	final PostData post;

	UserInfoClickListener(GroupPostListHolder grouppostlistholder,
			PostData postdata) {
		holder = grouppostlistholder;
		post = postdata;
	}

	@Override
	public void onClick(View view) {
		if (post.user != null && !TextUtils.isEmpty(post.user.id)) {
			LinkRouter.openFollowUser(holder.activity, post.user);
		}
	}
}

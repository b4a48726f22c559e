/*
 * Click handler for a post row's group name. It opens the post list of that post's group, using
 * the row's activity and the post captured when the row was bound.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

class CommentClickListener implements View.OnClickListener {
	final GroupPostListHolder holder;
	final PostData post;

	CommentClickListener(GroupPostListHolder grouppostlistholder,
			PostData postdata) {
		holder = grouppostlistholder;
		post = postdata;
	}

	@Override
	public void onClick(View view) {
		QuanziCommActivity.startGroupPostList(holder.activity, post.groupId,
				post.groupName);
	}
}

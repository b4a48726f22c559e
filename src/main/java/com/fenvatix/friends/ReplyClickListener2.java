/*
 * Starts a reply to the comment on the clicked row, going through the adapter's owning fragment.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FeedComment;
import com.fenvatix.ui.Listview.SuiteHelper;

class ReplyClickListener2 implements View.OnClickListener {
    final FriendsDetailFragment.CommentAdapter holder;

    ReplyClickListener2(FriendsDetailFragment.CommentAdapter commentadapter) {
        super();
        holder = commentadapter;
    }

    @Override
	public void onClick(View view)
    {
        // SuiteHelper.getPosition maps the clicked view back to its index in the adapter.
        FeedComment feedcomment = (FeedComment)holder.getItemAt(SuiteHelper.getPosition(view));
        // The prefix is fixed text, a space, the comment author's nickname and a separator
        // character; it becomes the reply draft text.
        String s = (new StringBuilder("\u56DE\u590D ")).append(feedcomment.userInfo.nickname).append("\uFF1A").toString();
        // The adapter's targetId and the comment's commentId tell startComment what is being
        // replied to.
        holder.owner.startComment(holder.owner.commentList, holder.targetId, feedcomment.commentId, s, holder);
    }
}

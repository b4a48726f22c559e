/*
 * Click handler on a feed comment that starts a reply to that comment's author, using the fragment
 * reached through the comment adapter's owner.
 */
package com.fenvatix.friends;

import android.util.Log;
import android.view.View;

import com.fenvatix.baseData.friends.FeedComment;
import com.fenvatix.familyeducation.R;

class ReplyClickListener implements View.OnClickListener {
    final FeedItemHolder.CommentAdapter.CommentViewHolder holder;
    final FeedComment comment;
    final int commentPosition;

    ReplyClickListener(FeedItemHolder.CommentAdapter.CommentViewHolder holder, FeedComment comment, int commentPosition) {
        this.holder = holder;
        this.comment = comment;
        this.commentPosition = commentPosition;
    }

    @Override
    public void onClick(View v) {
        // The prompt is the literal "回复 ", then the commenter's nickname, then the fh50_maohao
        // string; for example, nickname N gives "回复 N" followed by that string.
        String reply_Str = "回复 " + comment.userInfo.nickname + holder.commentAdapter.activity.getString(R.string.fh50_maohao);

        Log.i("devtag", "feedPosition = " + holder.commentAdapter.position + "\n commentPosition = " + commentPosition + "\n feedComment.userInfo.nick = " + comment.userInfo.nickname + "\n reply_Str = " + reply_Str + "\n feedId = " + holder.commentAdapter.postId + "\n replyCommentId = " + holder.commentAdapter.postId);
        // The commenter's user id is the reply target; the post id, feed position and adapter all
        // come from the comment adapter.
        holder.commentAdapter.owner.fragment.startComment(holder.commentAdapter.owner.commentList, holder.commentAdapter.postId, holder.commentAdapter.position, comment.userInfo.userId, reply_Str, holder.commentAdapter);
    }
}

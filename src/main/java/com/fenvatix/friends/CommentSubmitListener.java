/*
 * Checks the text typed in the fragment's comment box and sends it; the server's answer is handled
 * later in FeedHandler's comment case.
 */
package com.fenvatix.friends;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener{
	final FriendsFragment owner;
	final String prefix,replyTo;
	CommentSubmitListener(FriendsFragment f,String prefix,String replyTo){
		this.owner = f;
		this.prefix = prefix;
		this.replyTo = replyTo;
	}
	@Override
	public void onClick(View v) {
		// Null, whitespace-only, or text equal to the prefilled prefix alone counts as no comment;
		// e.g. with prefix "Re:" and only "Re:" typed, the toast is shown.
		if(owner.commentEditText.getText() == null ||
				"".equals(owner.commentEditText.getText().toString().trim())||
				owner.commentEditText.getText().toString().trim().equals(prefix)){
			owner.hostActivity.showToast("请输入评论内容");
		}else{
			String commentText = owner.commentEditText.getText().toString().trim();
			// Text still starting with a non-empty prefix loses that prefix and is sent as a reply
			// to replyTo; any other text is sent with an empty reply target.
			if(prefix!=null&&!"".equals(prefix)&&commentText.startsWith(prefix)){
				commentText = commentText.substring(prefix.length());
				owner.netHelper.sendComment(owner.feedId, replyTo, commentText, owner.handler,null);
			}else{
				owner.netHelper.sendComment(owner.feedId, "", commentText, owner.handler,null);
			}
		}
	}
}

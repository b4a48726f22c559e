/*
 * Validates and sends a comment on the shown feed when submit is clicked. Empty text, or text
 * equal to the reply prefix, shows a toast. Otherwise the trimmed text is sent, as a reply to
 * replyToId when it begins with the prefix, or as a plain comment with an empty reply id.
 */
package com.fenvatix.friends;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {


	final FriendsDetailFragment fragment;
	final String replyPrefix;
	final String replyToId;
	CommentSubmitClickListener(FriendsDetailFragment friendsDetailFragment,
			String replyPrefix, String replyToId) {
		this.fragment = friendsDetailFragment;
		this.replyPrefix = replyPrefix;
		this.replyToId = replyToId;
	}
	@Override
	public void onClick(View arg0) {
		// A null Editable, blank text, or text that is exactly the prefix all count as no comment.
		if (fragment.commentEdit.getText() == null || "".equals(fragment.commentEdit.getText().toString().trim()) || fragment.commentEdit.getText().toString().trim().equals(replyPrefix)) {
			fragment.hostActivity.showToast("请输入评论内容");
		}else{
			String comment = fragment.commentEdit.getText().toString().trim();
			if (replyPrefix != null && !"".equals(replyPrefix) && comment.startsWith(replyPrefix)) {
				// strip the literal prefix; the prefix is not a regular expression
				comment = comment.substring(replyPrefix.length());
				fragment.netHelper.sendComment(fragment.feedData.feedInfo.id,replyToId,comment,fragment.handler,null);
			}else{
				// Also taken when the user has deleted or changed the prefix, so the text goes out
				// as a plain comment.
				fragment.netHelper.sendComment(fragment.feedData.feedInfo.id,"",comment,fragment.handler,null);
			}
			
			
		}
		
	}

}

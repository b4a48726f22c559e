/*
 * Sends the comment typed in the detail fragment through netHelper and hides the comment panel;
 * empty input shows a toast instead.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class SendCommentClickListener implements View.OnClickListener {
    final FriendsDetailFragment owner;

    SendCommentClickListener(FriendsDetailFragment friendsdetailfragment) {
        super();
        owner = friendsdetailfragment;
    }

    @Override
	public void onClick(View view)
    {
        // The keyboard is hidden before either outcome.
        KeyboardUtils.hideKeyboard(owner.activity);
        // Input is trimmed, so whitespace-only text counts as empty.
        if(owner.commentEdit.getText() != null && !"".equals(owner.commentEdit.getText().toString().trim()))
        {
            // Example: with replyDraft "R nick:" and input "R nick:hi", "hi" is sent and
            // commentDraft is kept; input "hi" clears commentDraft.
            String s = owner.commentEdit.getText().toString().trim();
            // strip the reply prefix; without it the comment is no longer a reply
            if(owner.replyDraft == null || "".equals(owner.replyDraft) || !s.startsWith(owner.replyDraft))
                owner.commentDraft = "";
            else
                s = s.substring(owner.replyDraft.length());
            // commentDraft holds the reply target set earlier, or "" for a plain comment.
            owner.netHelper.sendComment(owner.feedId, owner.commentDraft, s, owner.handler, null);
            // 8 is View.GONE.
            owner.commentPanel.setVisibility(8);
        } else
        {
            owner.activity.showToast(owner.getString(R.string.fh50_article_detail_comment_no));
        }
    }
}

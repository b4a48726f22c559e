/*
 * Toggles the praise/comment popup: it opens when no popup is showing and closes when one is.
 */
package com.fenvatix.friends;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {
    final FriendsDetailFragment owner;
    final FriendsDetailFragment.CommentAdapter holder;

    PopupToggleClickListener(FriendsDetailFragment friendsdetailfragment, FriendsDetailFragment.CommentAdapter commentadapter) {
        super();
        owner = friendsdetailfragment;
        holder = commentadapter;
    }

    @Override
	public void onClick(View view)
    {
        // The null check comes first because BackKeyListener sets popupWindow to null after
        // dismissing it; the two text arguments are passed as empty strings.
        if(owner.popupWindow == null || !owner.popupWindow.isShowing())
            owner.showPraiseCommentPopup(view, owner.feedData.feedInfo, owner.praiseLayout, owner.feedData.feedInfo.id, owner.commentList, "", "", holder);
        else
            owner.popupWindow.dismiss();
    }
}

/*
 * Toggles the owning fragment's praise popup for one feed item: a click while the popup is showing
 * dismisses it, and otherwise the fragment shows the menu anchored at the clicked view.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.baseData.friends.FeedData;

class FeedMenuClickListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final FeedData item;
    final int position;
    final FeedItemHolder.CommentAdapter holder;

    FeedMenuClickListener(FeedItemHolder owner, FeedData item, int position,
            FeedItemHolder.CommentAdapter holder) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.praisePopup != null && owner.fragment.praisePopup.isShowing()) {
            owner.fragment.praisePopup.dismiss();
        } else {
            // The item, its id and its list position come from this listener, while the praise
            // layout and comment list come from the owning holder; both string arguments are
            // passed empty.
            owner.fragment.showPraiseMenu(v, item, owner.praiseLayout, item.id, position,
                    owner.commentList, "", "", holder);
        }
    }
}

package com.fenvatix.quanzi.grouppost;

import android.view.View;

/**
 * The follow flag is fixed at construction and passed unchanged to followGroup on each click.
 */
class FollowClickListener implements View.OnClickListener {
    final GroupPostsFragment owner;
    final boolean follow;

    FollowClickListener(GroupPostsFragment b, boolean follow) {
        this.owner = b;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        owner.followGroup(follow);
    }
}

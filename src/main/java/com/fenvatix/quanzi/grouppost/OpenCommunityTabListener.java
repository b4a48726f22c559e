/*
 * Handles a click by opening the user's posts screen filtered by replies. It passes true to
 * startMyPostsByReply.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

class OpenCommunityTabListener implements View.OnClickListener {
    final GroupPostsFragment fragment;

    OpenCommunityTabListener(GroupPostsFragment b) {
        this.fragment = b;
    }

    @Override
    public void onClick(View v) {
        QuanziCommActivity.startMyPostsByReply(fragment.activity, true);
    }
}

/*
 * Handles a click by opening the screen for adding or joining a group. It uses the fragment's
 * activity.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

class OpenCommunityClickListener implements View.OnClickListener {
    final GroupPostsFragment fragment;

    OpenCommunityClickListener(GroupPostsFragment b) {
        this.fragment = b;
    }

    @Override
    public void onClick(View v) {
        QuanziCommActivity.startAddQuanzi(fragment.activity);
    }
}

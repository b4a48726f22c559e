/*
 * Handles a click on the group header by opening the group's info screen. The GroupData given at
 * construction must be non-null when clicked.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

class GroupInfoClickListener implements View.OnClickListener {
    final GroupPostsFragment owner;
    final GroupData group;

    GroupInfoClickListener(GroupPostsFragment b, GroupData groupInfo) {
        this.owner = b;
        this.group = groupInfo;
    }

    @Override
    public void onClick(View v) {
        QuanziCommActivity.startQuanziInfo(owner.activity,group.id);
    }
}

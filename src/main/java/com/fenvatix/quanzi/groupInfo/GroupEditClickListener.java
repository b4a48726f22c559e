/*
 * Click listener that opens the group edit screen through QuanziCommActivity.startGroupEdit, using
 * the owning fragment's activity and the groupId it holds when the click happens.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class GroupEditClickListener implements View.OnClickListener {
    final GroupInfoFragment owner;

    GroupEditClickListener(GroupInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        QuanziCommActivity.startGroupEdit(owner.activity,owner.groupId);
    }
}

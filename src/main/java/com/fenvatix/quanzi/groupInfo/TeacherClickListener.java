/*
 * Click listener that opens TeacherInfoActivity's teacher info screen for the id of the GroupInfo
 * it was built with, using the owning fragment's activity as the context.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class TeacherClickListener implements View.OnClickListener {
    final GroupInfoFragment owner;
    final GroupInfo item;

    TeacherClickListener(GroupInfoFragment owner, GroupInfo item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TeacherInfoActivity.startTeacherInfo(owner.activity,item.id);
    }
}

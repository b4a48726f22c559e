/*
 * Click listener that opens SpecificActivity's institution info screen for the id of the GroupInfo
 * it was built with, using the owning fragment's activity as the context.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.modulegenearch.requst.SpecificActivity;

class SpecificClickListener implements View.OnClickListener {
    final GroupInfoFragment owner;
    final GroupInfo item;

    SpecificClickListener(GroupInfoFragment owner, GroupInfo item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SpecificActivity.startInstitutionInfo(owner.activity,item.id);
    }
}

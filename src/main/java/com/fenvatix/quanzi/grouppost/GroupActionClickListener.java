/*
 * Handles a click on a group action. When follow is true it only shows a toast. Otherwise it opens
 * the publish screen for a result, using the group's id and name.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.Pubish.PublishActivity;

class GroupActionClickListener implements View.OnClickListener {
    final GroupPostsFragment owner;
    final boolean follow;

    GroupActionClickListener(GroupPostsFragment b, boolean follow) {
        owner = b;
        this.follow = follow;
    }


    @Override
    public void onClick(View v) {
        if (follow) {
            owner.activity.showToast(R.string.fh30_quanzi_noguanzhu_awoke);
        } else {
            // The group name comes from the loaded posts data. Until postsData and its groupInfo
            // exist, the click does nothing.
            GroupData groupInfo = null;
            if (owner.postsData != null) {
                groupInfo = owner.postsData.groupInfo;
            }
            if (groupInfo == null)
                return;
            PublishActivity.startPublishForResult(owner.activity, owner.groupId, groupInfo.name, false,100,200);
        }
    }
}

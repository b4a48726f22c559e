package com.fenvatix.quanzi.groupInfo;

import android.view.View;

/**
 * Click handler that passes the follow flag, fixed at construction, to owner.followGroup.
 */
class GroupToggleListener implements View.OnClickListener
{
    final GroupInfoFragment owner;
    final boolean follow;

    GroupToggleListener(GroupInfoFragment o ,boolean f)
    {
        owner = o;
        follow = f;
    }

    @Override
    public void onClick(View v)
    {
        owner.followGroup(follow);
    }
}

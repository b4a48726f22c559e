package com.fenvatix.quanzi.groupInfo;

import android.view.View;

/**
 * Click handler that passes the enabled flag, fixed at construction, to owner.followGroup.
 */
class GroupToggleListener implements View.OnClickListener
{
    final GroupInfoFragment owner;
    final boolean enabled;

    GroupToggleListener(GroupInfoFragment o ,boolean f)
    {
        owner = o;
        enabled = f;
    }

    @Override
    public void onClick(View v)
    {
        owner.followGroup(enabled);
    }
}

package com.fenvatix.quanzi.groupInfo;

import com.obvivo.PageFrame;

/**
 * Relays the PageFrame retry request to the owning GroupInfoFragment's loadGroupInfo.
 */
class ParentRefreshCallback implements PageFrame.RetryListener
{
    final GroupInfoFragment owner;
    ParentRefreshCallback(GroupInfoFragment o)
    {
            owner = o;
    }

    @Override
    public void onRetry()
    {
        owner.loadGroupInfo();
    }
}

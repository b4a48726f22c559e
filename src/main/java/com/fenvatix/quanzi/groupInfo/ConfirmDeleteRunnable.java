/*
 * Deferred action for the confirm button of the delete dialog: it asks the fragment's followHelper
 * to remove this user from the group given by queryId, and the reply goes to handler3.
 */
package com.fenvatix.quanzi.groupInfo;

import com.fenvatix.baseData.person.FollowUser;

class ConfirmDeleteRunnable implements Runnable {

    final QuanziMemberFragment fragment;

    final String userId;
    final FollowUser user;

    ConfirmDeleteRunnable(QuanziMemberFragment fragment ,String userId, FollowUser user)
    {
        this.fragment = fragment;
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void run() {
        fragment.followHelper.deleteGroupMember(fragment.queryId, userId , fragment.handler3,user);
    }
}

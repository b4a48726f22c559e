package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

/**
 * Background job for an SMS invite. It shows a progress message, and cancelling it aborts the
 * invite request. Constructed with mobile as the number and name as the display name.
 */
class InviteJobInterface implements MyBaseUtils.backgroundJobInterface {

    final InviteFriendsFragment fragment;
    final String name, mobile;

    InviteJobInterface(InviteFriendsFragment fragment, String mobile, String name) {
        this.fragment = fragment;
        this.name = name;
        this.mobile = mobile;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return fragment.getString(R.string.fh50_invite_friend_content);
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new InviteCancelListener(this);
    }

    @Override
    public Runnable getJob() {
        return new InviteRunnable(this);
    }
}

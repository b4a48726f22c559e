/*
 * Click handler that AuthorCentreHandler sets after a 1210 response with result "1". It opens the
 * friend-application screen with the id and nick from the fragment's spaceData.userInfo, so
 * spaceData must already be loaded.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.friends.FriendsActivity;

class AddFriendClickListener implements View.OnClickListener {


    AddFriendClickListener(AuthorCentreHandler h) {
        handler = h;
    }
    final AuthorCentreHandler handler;


    @Override
    public void onClick(View v) {

        FriendsActivity.startApplyAddFriend(handler.fragment.activity,
                handler.fragment.spaceData.userInfo.id,
                handler.fragment.spaceData.userInfo.nick);
    }
}

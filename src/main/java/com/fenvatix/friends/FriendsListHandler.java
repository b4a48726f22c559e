/*
 * Receives friends-list network replies and routes them by msg.arg2 and msg.what. Replies that
 * arrive after the activity is destroyed are dropped. Otherwise the base container is cleared and
 * the current request stopped before the data is used.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.baseData.friends.MyFriendsData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class FriendsListHandler extends Handler {
    final FriendsListFragment fragment;

    FriendsListHandler(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.activity.isDestroy()) {
            return;
        }
        fragment.clearContainer();
        BaseNetResponseHelp.ResponseHolder holder = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
        // The reply has arrived, so netTask is cancelled and cleared before anything new can
        // start.
        fragment.stopRequests();
        switch (msg.arg2) {
            case 998:
                switch (msg.what) {
                    case 1205:
                        // arg2 998 with what 1205 carries the MyFriendsData that fills the screen.
                        FriendsListFragment.deliverFriendsData(fragment, (MyFriendsData) holder.data);
                        break;
                    case 1208:
                        AddFriendResult result = (AddFriendResult) holder.data;
                        // The result's desc is shown either way, but only result "1" fetches the
                        // list again; that request is not stored in netTask.
                        if ("1".equals(result.result)) {
                            fragment.activity.showToast(result.desc);
                            fragment.netHelper.getFriendList(fragment.responseHandler, null);
                        } else {
                            fragment.activity.showToast(result.desc);
                        }
                        break;
                }
                break;
            case 999:
                switch (msg.what) {
                    case 1205:
                        // For arg2 999, holder.data is an error String shown through showError.
                        fragment.showError((String) holder.data);
                        break;
                }
                break;

        }
    }
}

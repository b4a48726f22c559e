/*
 * Handles the reply to an add-friend request for ApplyAddFriendFragment, on the thread that
 * created the handler. Every message first ends the refresh and cancels the fragment's jobs. Then
 * arg2 picks the case: 998 shows a toast built from the AddFriendResult, and 997 or 999 show
 * rh.data as text only when what is 1207.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.c.ResourceIds;

class AddFriendHandler extends Handler {

    final ApplyAddFriendFragment activity;

    AddFriendHandler(ApplyAddFriendFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.completeRefresh();
        activity.cancelJobs();
        ResponseHolder rh = (ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                // A non-empty desc is shown as it is. Otherwise result "1" picks the success
                // string and any other result picks the failure string. For example, desc "" with
                // result "1" shows the success text and finishes the host activity.
                String message = TextUtils.isEmpty(((AddFriendResult) rh.data).desc)?
                        ("1".equals(((AddFriendResult) rh.data).result)?
                        activity.getString(ResourceIds.string.fh50_apply_add_friend_success) : activity.getString(ResourceIds.string.fh50_apply_add_friend_fail))
                        : ((AddFriendResult) rh.data).desc;
                activity.activity.showToast(message);
                if ("1".equals(((AddFriendResult) rh.data).result)) {
                    activity.activity.finish();
                }
                break;
            case 997:
            case 999:
                switch (msg.what) {
                    case 1207:
                        activity.activity.showToast((String) rh.data);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

}

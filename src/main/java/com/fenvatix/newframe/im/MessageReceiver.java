/*
 * Listens for incoming RongIM messages. When a message carries user info, it stores that info in
 * the local User table through the connecting service.
 */
package com.fenvatix.newframe.im;

import android.util.Log;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

class MessageReceiver
    implements io.rong.imlib.RongIMClient.OnReceiveMessageListener {
    final RongConnectCallback callback;

    MessageReceiver(RongConnectCallback callback1) {
        super();
        this.callback = callback1;
    }

    public boolean onReceived(Message message, int i) {
        boolean flag = false;
        Log.d("RongImImpl", "receive message");
        UserInfo userinfo = message.getContent().getUserInfo();
        // Messages without attached user info are not stored.
        if (userinfo == null) {
            return flag;
        }
        String portrait = userinfo.getPortraitUri() == null ? "" : userinfo.getPortraitUri().toString();

        Log.e("devtag", portrait);
        // Only info whose user id equals the message's sender is saved. A null portrait is saved
        // as "".
        if (userinfo.getUserId() != null && userinfo.getUserId().equals(message.getSenderUserId())) {
            callback.service.saveUser(callback.context, userinfo.getUserId(), userinfo.getName(), portrait);
        }
        // Every path returns false.
        return flag;
    }
}

package com.fenvatix.newframe.im.share;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

/**
 * Chat operations of the IM platform: init, connect, private chats, the chat list and the
 * unread count.
 */
public interface ImShareService {
    public int getUnreadCount();

    public void init(Context ctx);

    public void connect(Context ctx, String token);

    /** Opens a private chat with the user, remembering the peer's name and portrait. */
    public void startChat(Context ctx, String userId, String name, String portraitUrl);

    public void sendUserInfo(UserInfo userInfo);

    public void openChatList(Context ctx);

}

package com.fenvatix.newframe.im.share;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

/**
 * Sharing and messaging operations for one platform, identified by getPlatform().
 */
public interface ImShareService {
    public int getPlatform();

    public void shareApp(Context ctx);

    public void shareText(Context ctx, String text);

    public void shareLink(Context ctx, String title, String description, String link);

    public void sendUserInfo(UserInfo userInfo);

    public void sendInvite(Context ctx);

    /** Opens a private chat with the user, remembering the peer's name and portrait. */
    public void startChat(Context ctx, String userId, String name, String portraitUrl);

}

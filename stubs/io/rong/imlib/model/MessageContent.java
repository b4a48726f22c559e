// Stand-in for RongCloud IM's message body base (part of the in-memory IM replacement): a body
// may carry its sender's user info.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The text a message list shows for this body. */
    public abstract String describe();
}

/*
 * Wraps the server's reply to a friend request as the result and desc strings, returning null when
 * given no parser.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonParser;

public class AddFriendResult
{
    public final String className = "com.fenvatix.baseData.friendsData.AddFriendResultData";

    public String result;
    public String desc;

    public static AddFriendResult parse(JsonParser jp)
    {
        if (jp == null) {
            return null;
        }
        AddFriendResult afr = new AddFriendResult();

        afr.result = jp.getString("result");
        afr.desc = jp.getString("desc");

        return afr;
    }
}

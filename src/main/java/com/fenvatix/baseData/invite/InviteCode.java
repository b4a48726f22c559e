/*
 * Holds the user's own invite code and the code bound to the account; parse returns null for a
 * null parser, otherwise a new object with both strings copied.
 */
package com.fenvatix.baseData.invite;

import com.fenvatix.util.json.JsonParser;

/**
 * 个人邀请码信息
 *
 */
public class InviteCode {

    public String myInviteCode; //我的邀请码
    public String bindInviteCode;

    public static InviteCode parse(JsonParser jsonParser) {
        if (jsonParser == null) {
            return null;
        }

        InviteCode object = new InviteCode();

        object.myInviteCode = jsonParser.getString("myInviteCode");
        object.bindInviteCode = jsonParser.getString("bindInviteCode");

        return object;
    }
}

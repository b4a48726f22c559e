/*
 * Holds the reply to a praise action: the result string and the nick returned with it. Null input
 * gives null.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonParser;

public class FeedPraiseResult {
    public final String className = "com.fenvatix.baseData.friendsData.FeedPraiseResultData";

    public String result;
    public String nick;

    public static FeedPraiseResult parse(JsonParser jp) {
        if (jp == null) {
            return null;
        }
        FeedPraiseResult a = new FeedPraiseResult();

        a.result = jp.getString("result");
        a.nick = jp.getString("nick");

        return a;
    }
}

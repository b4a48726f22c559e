/*
 * Parses the reply to a feed action: the result string, the names in praiseList and the
 * FeedComment entries of commentList. Both lists are always created, so they are empty rather than
 * null when the arrays are absent, and null input gives null.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class FeedCommentResult {
    public final String className = "com.fenvatix.baseData.friendsData.FeedCommentResultData";

    public ArrayList<String> praiseList;
    public ArrayList<FeedComment> comments;
    public String result;

    public static FeedCommentResult parse(JsonParser jp) {
        if (jp == null) {
            return null;
        }
        FeedCommentResult fcr = new FeedCommentResult();

        fcr.result = jp.getString("result");

        JsonArray ja_p = jp.getArray("praiseList");
        fcr.praiseList = new ArrayList<String>();
        if (ja_p != null && ja_p.length() > 0) {
            for (int i = 0; i < ja_p.length(); i++) {
                // Each praise entry is stored through toString, so the stored text depends on how
                // the JSON value type renders itself.
                fcr.praiseList.add(ja_p.get(i).toString());
            }
        }

        JsonArray ja = jp.getArray("commentList");
        fcr.comments = new ArrayList<FeedComment>();
        if (ja != null && ja.length() > 0) {
            for (int i = 0; i < ja.length(); i++) {
                fcr.comments.add(FeedComment.parse((JsonParser) ja.get(i)));
            }
        }

        return fcr;
    }
}

package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * A live show ("现场秀") post in a list: who posted it, when, its text, and its praise and comment
 * counts.
 */
public class ShowItem {
    public String id;
    public String content;
    public String time;
    public int praiseCount;
    public int commentCount;
    public ShowUser user;

    public ShowItem(JSONObject item) {
        id = item.optString("id");
        content = item.optString("content");
        time = item.optString("time");
        praiseCount = item.optInt("praise_count");
        commentCount = item.optInt("comment_count");
        user = new ShowUser(item.optJSONObject("user"));
    }

    /** The poster of a show or comment. */
    public static class ShowUser {
        public String userId;
        public String nickname;
        public String avatarUrl;

        public ShowUser(JSONObject user) {
            if (user != null) {
                userId = user.optString("id");
                nickname = user.optString("nick");
                avatarUrl = user.optString("avatar");
            }
        }
    }
}

package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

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
    /** Its pictures, and (in an activity's detail) whether the user found it useful and how many did. */
    public ArrayList<String> images = new ArrayList<String>();
    public String useful;
    public int usefulCount;

    public ShowItem(JSONObject item) {
        id = item.optString("id");
        content = item.optString("content");
        time = item.optString("time");
        praiseCount = item.optInt("praise_count");
        commentCount = item.optInt("comment_count");
        user = new ShowUser(item.optJSONObject("user"));
        JSONArray pictures = item.optJSONArray("images");
        for (int i = 0; pictures != null && i < pictures.length(); i++) {
            images.add(pictures.optString(i));
        }
        useful = item.optString("useful");
        usefulCount = item.optInt("useful_count");
    }

    /** The poster of a show or comment. */
    public static class ShowUser {
        public String userId;
        public String nickname;
        public String avatarUrl;
        /** The same id and picture, under the names the activity detail reads. */
        public String uid;
        public String avatar;

        public ShowUser(JSONObject user) {
            if (user != null) {
                userId = user.optString("id");
                nickname = user.optString("nick");
                avatarUrl = user.optString("avatar");
                uid = userId;
                avatar = avatarUrl;
            }
        }
    }
}

/*
 * Reads one follower of a topic from JSON: the user id from "id", the nickname from "nick" and the
 * avatar from "avatar", each "" when missing.
 */
package com.fenvatix.baseData.topic;

import org.json.JSONObject;

/**
 * A user who follows a topic.
 */
public class TopicUser {
    public String userId;
    public String nickname;
    public String avatarUrl;

    public TopicUser(JSONObject user) {
        userId = user.optString("id");
        nickname = user.optString("nick");
        avatarUrl = user.optString("avatar");
    }
}

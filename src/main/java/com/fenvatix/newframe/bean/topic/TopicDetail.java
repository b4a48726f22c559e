package com.fenvatix.newframe.bean.topic;

import org.json.JSONObject;

/**
 * A topic's name and how many follow it.
 */
public class TopicDetail {
    public String code;
    public String name;
    public int followCount;

    public TopicDetail(JSONObject topic) {
        code = topic.optString("id");
        name = topic.optString("name");
        followCount = topic.optInt("follow_count");
    }
}

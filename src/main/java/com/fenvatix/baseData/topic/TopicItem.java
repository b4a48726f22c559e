package com.fenvatix.baseData.topic;

import org.json.JSONObject;

/**
 * A topic (or topic category): its code and name.
 */
public class TopicItem {
    public String id;
    public String name;

    public TopicItem(JSONObject item) {
        id = item.optString("id");
        name = item.optString("name");
    }
}

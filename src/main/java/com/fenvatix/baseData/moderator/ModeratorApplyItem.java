package com.fenvatix.baseData.moderator;

import org.json.JSONObject;

/**
 * One of the user's applications to moderate a topic, and where it stands.
 */
public class ModeratorApplyItem {
    public String topicCode;
    public String topicName;
    public String statusText;
    public String time;

    public ModeratorApplyItem(JSONObject item) {
        topicCode = item.optString("topic_code");
        topicName = item.optString("topic_name");
        statusText = item.optString("status_text");
        time = item.optString("time");
    }
}

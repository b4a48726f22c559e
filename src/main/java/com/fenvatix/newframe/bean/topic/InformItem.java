package com.fenvatix.newframe.bean.topic;

import org.json.JSONObject;

/**
 * One of the user's reports: what was reported, why, and how it was handled.
 */
public class InformItem {
    public String id;
    public String content;
    public String eventType;
    public String result;
    public String time;

    public InformItem(JSONObject item) {
        id = item.optString("id");
        content = item.optString("content");
        eventType = item.optString("event_type");
        result = item.optString("result");
        time = item.optString("time");
    }
}

package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * The code to show for using one right of a card now, with the activity it belongs to.
 */
public class QRCodeInfo {
    public String code;
    public Event event;

    public QRCodeInfo(JSONObject data) {
        code = data.optString("code");
        JSONObject e = data.optJSONObject("event");
        event = new Event();
        event.name = e == null ? "" : e.optString("name");
    }

    public static class Event {
        public String name;
    }
}

package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * One of my reservations: the activity and the reserved time.
 */
public class ReservationItem {
    public String id;
    public String eventName;
    public String date;

    public ReservationItem(JSONObject item) {
        id = item.optString("id");
        eventName = item.optString("event_name");
        date = item.optString("date");
    }
}

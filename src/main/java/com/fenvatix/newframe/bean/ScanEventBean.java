package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the merchant's activities that card holders sign up for (id: the application id), with
 * the dates it runs on.
 */
public class ScanEventBean {
    public String id;
    public String title;
    public List<EventDate> dates = new ArrayList<EventDate>();

    public ScanEventBean(JSONObject item) {
        id = item.optString("id");
        title = item.optString("title");
        JSONArray list = item.optJSONArray("dates");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject d = list.optJSONObject(i);
            EventDate date = new EventDate();
            date.id = d.optString("id");
            date.name = d.optString("name");
            dates.add(date);
        }
    }

    public static class EventDate {
        public String id;
        public String name;
    }
}

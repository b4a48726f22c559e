package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * A place (a right) of a year card: what it offers, where it is, and how many uses are left on
 * the user's card.
 */
public class CardItem {
    public String id;
    public String name;
    public String address;
    public String category;
    public int leftTimes;

    public CardItem(JSONObject item) {
        id = item.optString("id");
        name = item.optString("event_name");
        address = item.optString("address");
        category = item.optString("category");
        leftTimes = item.optInt("left_times");
    }
}

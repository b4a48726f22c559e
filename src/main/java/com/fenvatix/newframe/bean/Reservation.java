/*
 * Reads one page of reservations. total is read as given, 0 when absent, and need not equal the
 * size of list, which holds this page's items in reply order; a missing list array leaves it
 * empty.
 */
package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of my reservations.
 */
public class Reservation {
    public int total;
    public ArrayList<ReservationItem> list = new ArrayList<ReservationItem>();

    public Reservation(JSONObject data) {
        total = data.optInt("total");
        JSONArray items = data.optJSONArray("list");
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(new ReservationItem(items.optJSONObject(i)));
        }
    }
}

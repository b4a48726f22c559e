/*
 * Reads one page of reports: total is the server's count, and each entry of list becomes an
 * InformItem, in order.
 */
package com.fenvatix.newframe.bean.topic;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's reports.
 */
public class InformData {
    public int total;
    public List<InformItem> items = new ArrayList<InformItem>();

    public InformData(JSONObject data) {
        // optInt gives 0 when total is absent.
        total = data.optInt("total");
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new InformItem(list.optJSONObject(i)));
        }
    }
}

/*
 * Reads one page of the collect ranking: total, the strings of "months" in their order, and one
 * CollectArticleItem for each "list" entry.
 */
package com.fenvatix.baseData.strategy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the collect ranking; with the header also the months there are rankings for.
 */
public class CollectArticleRankData {
    public int total;
    public ArrayList<String> months = new ArrayList<String>();
    public ArrayList<CollectArticleItem> items = new ArrayList<CollectArticleItem>();

    public CollectArticleRankData(JSONObject data) {
        total = data.optInt("total");
        // Pages without a "months" array leave months empty. A missing "list" likewise leaves
        // items empty, and a missing "total" gives 0.
        JSONArray ms = data.optJSONArray("months");
        for (int i = 0; ms != null && i < ms.length(); i++) {
            months.add(ms.optString(i));
        }
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new CollectArticleItem(list.optJSONObject(i)));
        }
    }
}

package com.fenvatix.baseData.strategy;

import org.json.JSONObject;

/**
 * An article in the collect ranking: its rank, title and how often it was collected.
 */
public class CollectArticleItem {
    public String id;
    public String title;
    public int rank;
    public int collectCount;

    public CollectArticleItem(JSONObject item) {
        id = item.optString("id");
        title = item.optString("title");
        rank = item.optInt("rank");
        collectCount = item.optInt("collect_count");
    }
}

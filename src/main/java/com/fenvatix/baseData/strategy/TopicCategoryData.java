/*
 * Reads the topic picker's tree: categories from "categories" and, for each key of "topic_map",
 * that key's array. items turns both into ModeratorApplyItem lists.
 */
package com.fenvatix.baseData.strategy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The topic tree for picking a topic: the top categories, and under any code the topics one
 * level below it.
 */
public class TopicCategoryData {
    public ArrayList<ModeratorApplyItem> categories;
    public HashMap<String, ArrayList<ModeratorApplyItem>> topicMap = new HashMap<String, ArrayList<ModeratorApplyItem>>();

    public TopicCategoryData(JSONObject data) {
        categories = items(data.optJSONArray("categories"));
        JSONObject map = data.optJSONObject("topic_map");
        // Without "topic_map" the map stays empty; a key whose value is not an array maps to an
        // empty list.
        if (map != null) {
            for (String code : map.keySet()) {
                topicMap.put(code, items(map.optJSONArray(code)));
            }
        }
    }

    /**
     * Never returns null: a null array gives an empty list, so categories is never null either.
     */
    static ArrayList<ModeratorApplyItem> items(JSONArray list) {
        ArrayList<ModeratorApplyItem> items = new ArrayList<ModeratorApplyItem>();
        for (int i = 0; list != null && i < list.length(); i++) {
            ModeratorApplyItem item = new ModeratorApplyItem();
            item.code = list.optJSONObject(i).optString("code");
            item.name = list.optJSONObject(i).optString("name");
            items.add(item);
        }
        return items;
    }
}

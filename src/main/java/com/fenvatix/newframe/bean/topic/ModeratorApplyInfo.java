/*
 * Reads one page of moderator applications: the total, the rights text, and one ModeratorApplyItem
 * per list entry, in list order.
 */
package com.fenvatix.newframe.bean.topic;

import com.fenvatix.baseData.moderator.ModeratorApplyItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's moderator applications, with what a moderator gets (rights).
 */
public class ModeratorApplyInfo {
    public int total;
    public String rights;
    public List<ModeratorApplyItem> items = new ArrayList<ModeratorApplyItem>();

    public ModeratorApplyInfo(JSONObject data) {
        total = data.optInt("total");
        rights = data.optString("rights");
        // A missing list leaves items empty. An absent total reads 0 and absent rights read as an
        // empty string.
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(new ModeratorApplyItem(list.optJSONObject(i)));
        }
    }
}

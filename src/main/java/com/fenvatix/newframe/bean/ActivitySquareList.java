/*
 * Turns the activitySquareList array of a response into a list of square items in array order.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ActivitySquareList {
    public List<ActivitySquareItem> items;

    public static ActivitySquareList parse(JsonParser p) {
        ActivitySquareList result = new ActivitySquareList();
        JsonArray array = p.getJsonArray("activitySquareList");
        result.items = new ArrayList<ActivitySquareItem>();
        // A null array leaves items as an empty list, so after parse items is never null.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.items.add(ActivitySquareItem.parse((JsonParser) array.get(i)));
            }
        }
        return result;
    }
}

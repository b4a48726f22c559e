/*
 * Converts a categoryList array into GroupCategory objects, one per element, in array order.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class CategoryListParser {
    /**
     * Returns null rather than an empty list when categoryList is missing or empty. jsonParser
     * must be non-null, and each element is cast to JsonParser before loadFromJson fills a fresh
     * category.
     */
    public static ArrayList<GroupCategoryHelper.GroupCategory> parseCategories(JsonParser jsonParser) {
        JsonArray categoryList = jsonParser.getJsonArray("categoryList");
        if (categoryList != null && categoryList.size() >= 1) {
            ArrayList<GroupCategoryHelper.GroupCategory> tempList = new ArrayList<>();
            for(int i = 0, len = categoryList.size(); i < len; ++i){
                JsonParser itemJson = (JsonParser) categoryList.get(i);
                GroupCategoryHelper.GroupCategory category = new GroupCategoryHelper.GroupCategory();
                category.loadFromJson(itemJson);
                tempList.add(category);
            }
            return tempList;
        }
        return null;
    }
}

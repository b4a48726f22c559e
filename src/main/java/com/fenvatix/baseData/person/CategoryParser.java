/*
 * Turns the "categoryList" array of a JSON response into GroupCategory objects, each filled by its
 * own loadFromJson from one array entry.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper.GroupCategory;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class CategoryParser {


    // 解析 categoryList，列表为空时返回 null
    public static ArrayList<GroupCategory> parseCategories(JsonParser parser){
        JsonArray array = parser.getJsonArray("categoryList");
        if (array == null || array.size() < 1) {
            return null;
        }
        ArrayList<GroupCategory> groupCategories = new ArrayList<GroupCategory>();
        // Entries are cast to JsonParser, so each must be a JSON object or the cast throws
        // ClassCastException; the result keeps the array order.
        for (int i = 0, size = array.size(); i < size; i++) {
            JsonParser member = (JsonParser) array.get(i);
            GroupCategory cate = new GroupCategory();
            cate.loadFromJson(member);
            groupCategories.add(cate);
        }
        return groupCategories;
    }
}

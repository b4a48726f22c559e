/*
 * Turns a JSON array of key/value objects into SubjectListData entries, with each key becoming the
 * id and each value becoming the name, in array order.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class KeyValueList extends BaseListItemData {
    public static ArrayList<SubjectListData> fromJsonList(JsonArray array) {
        // A null or empty array returns null instead of an empty list, so callers must check for
        // null.
        if (array == null || array.size() < 1) return null;
        ArrayList<SubjectListData> data = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Every element must be a JsonParser object; any other element type makes this cast
            // throw ClassCastException.
            JsonParser parser = (JsonParser) array.get(i);
            SubjectListData data1 = new SubjectListData();
            data1.id = parser.getString("key");
            data1.name = parser.getString("value");

            data.add(data1);
        }
        return data;
    }
}

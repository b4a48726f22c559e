/*
 * Builds a page of teacher search results. The total count decides whether the list is parsed at
 * all, and each teacherList entry becomes a SearchTeacherData added to the base list.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class TeacherListData extends BaseListData<SearchTeacherData> {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.TeacherListData";
    public String currentAddress;

    public static TeacherListData fromJson(JsonParser parser) {
        TeacherListData data = new TeacherListData();
        data.noResultsDesc = parser.getString("noResultsDesc");
        String value = parser.getString("total");
        data.currentAddress = parser.getString("currentAddress");
        int temp = 0;
        // A missing or non-numeric total leaves temp at 0. Any total below 1 returns early with
        // only noResultsDesc and currentAddress set, skipping teacherList even when it is present.
        try {
            temp = Integer.parseInt(value);
        } catch (Exception e) {
        }
        if (temp < 1) return data;
        data.total = temp;

        JsonArray array = parser.getArray("teacherList");
        if (array != null && array.size() >= 1) {
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonParser parser1 = (JsonParser) array.get(i);
                SearchTeacherData course = SearchTeacherData.fromJson(parser1);
                data.add(course);
            }
        }

        return data;
    }
}

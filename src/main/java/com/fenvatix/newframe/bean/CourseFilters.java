/*
 * Collects four filter option lists from one response, each a list of key/value pairs taken from
 * its own array key. The lists are created empty with the object, so a missing array leaves that
 * list empty rather than null. The two emptiness checks depend on this.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CourseFilters {
    public List<KeyValue> activities = new ArrayList<KeyValue>();
    public List<KeyValue> courses = new ArrayList<KeyValue>();
    public List<KeyValue> types = new ArrayList<KeyValue>();
    public List<KeyValue> itemTypes = new ArrayList<KeyValue>();

    public static CourseFilters parse(JsonParser p) {
        // A null parser gives null, not an object with four empty lists.
        if (p == null) {
            return null;
        }

        CourseFilters result = new CourseFilters();

        JsonArray array = p.getJsonArray("activityList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                // KeyValue.parse returns null for a null element, so a list can hold null entries.
                result.activities.add(KeyValue.parse(item));
            }
        }

        array = p.getJsonArray("coursesList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                result.courses.add(KeyValue.parse(item));
            }
        }

        array = p.getJsonArray("typeList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                result.types.add(KeyValue.parse(item));
            }
        }

        array = p.getJsonArray("itemTypeList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                result.itemTypes.add(KeyValue.parse(item));
            }
        }
        return result;
    }

    /**
     * Right after parse, true when activityList was missing or had no elements.
     */
    public boolean isActivitiesEmpty() {
        return activities.size() == 0;
    }

    /**
     * Right after parse, true when coursesList was missing or had no elements.
     */
    public boolean isCoursesEmpty() {
        return courses.size() == 0;
    }
}

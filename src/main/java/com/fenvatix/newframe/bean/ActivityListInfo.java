/*
 * Wraps the activityList array of a response as a list of activity summaries, parsed in array
 * order.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ActivityListInfo {
    public List<ActivitySummaryData> activities;

    public static ActivityListInfo parse(JsonParser p) {
        // Both p and its activityList array must be non-null here; an empty array gives an empty
        // list.
        ActivityListInfo result = new ActivityListInfo();
        result.activities = new ArrayList<ActivitySummaryData>();

        JsonArray array = p.getJsonArray("activityList");
        for (int i = 0; i < array.size(); i++) {
            result.activities.add(ActivitySummaryData.parse((JsonParser) array.get(i)));
        }
        return result;
    }
}

/*
 * Parses points data: the point count as a string and two task lists, daily and one-time, each
 * built from its own array with TaskInfo.parse.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class IntegralInfo {
    public String integral;
    public List<TaskInfo> dailyTasks;
    public List<TaskInfo> onceTasks;

    public static IntegralInfo parse(JsonParser p) {
        IntegralInfo result = new IntegralInfo();
        result.integral = p.getString("integralNum");
        result.dailyTasks = new ArrayList<TaskInfo>();
        // Both arrays are read without null checks, so each must be present; an empty array gives
        // an empty list.
        JsonArray d = p.getJsonArray("dailyTaskList");
        for (int i = 0; i < d.size(); i++) {
            result.dailyTasks.add(TaskInfo.parse((JsonParser) d.get(i)));
        }
        result.onceTasks = new ArrayList<TaskInfo>();
        JsonArray o = p.getJsonArray("onceTaskList");
        for (int i = 0; i < o.size(); i++) {
            result.onceTasks.add(TaskInfo.parse((JsonParser) o.get(i)));
        }
        return result;
    }
}

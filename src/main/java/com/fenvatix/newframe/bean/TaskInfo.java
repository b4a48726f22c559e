/*
 * One points task parsed from JSON, with three helpers that turn its status code into a button
 * label, a background drawable and a progress drawable. Each helper compares status against string
 * literals, so a null or unknown status takes the final branch, the same as code 5.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.familyeducation.R;

public class TaskInfo {
    public String taskId;
    public String taskType;
    public String name;
    public String describe;
    public String imageUrl;
    public String status; /* 状态,1前往,2领取,3已领取,4签到,5已签到 */
    public String taskNum; /* 任务目标次数 */
    public String completeNum; /* 任务完成次数 */
    public String action; /* 点击前往时的行为 */

    /**
     * Every field is kept as the raw string; taskNum and completeNum are not turned into numbers
     * here.
     */
    public static TaskInfo parse(JsonParser p) {
        TaskInfo result = new TaskInfo();

        result.taskId = p.getString("task_id");
        result.taskType = p.getString("task_type");
        result.name = p.getString("name");
        result.describe = p.getString("describe");
        result.imageUrl = p.getString("image_url");
        result.status = p.getString("status");
        result.taskNum = p.getString("task_num");
        result.completeNum = p.getString("complete_num");
        result.action = p.getString("action");

        return result;
    }

    /**
     * E.g. status "2" gives 领取, while "5", "9" or null all give 已签到 from the else branch.
     */
    public String getButtonText() {
        String text;
        /* 状态,1前往,2领取,3已领取,4签到,5已签到 */
        if ("1".equals(status)) {
            text = "前往";
        } else if ("2".equals(status)) {
            text = "领取";
        } else if ("3".equals(status)) {
            text = "已领取";
        } else if ("4".equals(status)) {
            text = "签到";
        } else {
            text = "已签到";
        }
        return text;
    }

    /**
     * States 2 and 4 use red, 1 uses yellow, and 3, 5 or any other value use gray. The starting
     * red value is always replaced, since every branch assigns res.
     */
    public int getBackgroundRes() {
        int res = R.drawable.bg_integral_shape_red;
        /* 状态,1前往,2领取,3已领取,4签到,5已签到 */
        if ("1".equals(status)) {
            res = R.drawable.bg_integral_shape_yellow;
        } else if ("2".equals(status)) {
            res = R.drawable.bg_integral_shape_red;
        } else if ("3".equals(status)) {
            res = R.drawable.bg_integral_shape_gray;
        } else if ("4".equals(status)) {
            res = R.drawable.bg_integral_shape_red;
        } else {
            res = R.drawable.bg_integral_shape_gray;
        }
        return res;
    }

    /**
     * States 1, 2 and 4 get the horizontal progress drawable; 3, 5 and any other value get the
     * gray shape instead.
     */
    public int getProgressRes() {
        int res = R.drawable.progressbar_horizontal_1;
        /* 状态,1前往,2领取,3已领取,4签到,5已签到 */
        if ("1".equals(status)) {
            res = R.drawable.progressbar_horizontal_1;
        } else if ("2".equals(status)) {
            res = R.drawable.progressbar_horizontal_1;
        } else if ("3".equals(status)) {
            res = R.drawable.bg_integral_shape_gray;
        } else if ("4".equals(status)) {
            res = R.drawable.progressbar_horizontal_1;
        } else {
            res = R.drawable.bg_integral_shape_gray;
        }
        return res;
    }
}

/*
 * Summary row for the activity square list, parsed from one JSON object, with a helper that turns
 * its status code into a display label.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class ActivitySquareItem {
    public String id;
    public String topic;
    public String address;
    public String minAge;
    public String maxAge;
    public String headPortrait;
    public String startTime;
    public String signupEndTime;
    public String status;

    public static ActivitySquareItem parse(JsonParser p) {
        ActivitySquareItem item = new ActivitySquareItem();
        item.id = p.getString("id");
        item.topic = p.getString("topic");
        item.headPortrait = p.getString("head_portrait");
        item.address = p.getString("address");
        item.minAge = p.getString("min_age");
        item.maxAge = p.getString("max_age");
        item.startTime = p.getString("start_time");
        item.signupEndTime = p.getString("signup_end_time");
        item.status = p.getString("status");
        return item;
    }

    /**
     * The literal is on the left, so a null status goes to the last branch instead of throwing:
     * "1" gives 筹备中, "2" gives 已成型, and "3", an empty string or null all give 已过期.
     */
    public String getStatusText() {
        /* 状态,1筹备中,2已成型,其他已过期 */
        if ("1".equals(status)) {
            return "筹备中";
        } else if ("2".equals(status)) {
            return "已成型";
        } else {
            return "已过期";
        }
    }
}

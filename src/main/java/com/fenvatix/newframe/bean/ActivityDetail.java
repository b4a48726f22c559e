/*
 * Builds an activity's detail record from one JSON object. The scalar fields are copied as strings
 * from snake_case keys, and each element of requestList becomes an ActivityRequest. A null parser
 * gives null instead of an object, so a nested object that may be absent can be passed straight
 * in.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetail {
    public String id;
    public String topic;
    public String address;
    public String minAge;
    public String maxAge;
    public String startTime;
    public String signupEndTime;
    public String status;
    public String sponsor;
    public String mobile;
    public String introduce;
    public String guide;

    public List<ActivityRequest> requests;

    public static ActivityDetail parse(JsonParser p) {
        if (p == null) {
            return null;
        }

        // Ages, times and status stay as the raw strings sent; nothing is converted here.
        ActivityDetail result = new ActivityDetail();
        result.id = p.getString("id");
        result.topic = p.getString("topic");
        result.address = p.getString("address");
        result.minAge = p.getString("min_age");
        result.maxAge = p.getString("max_age");
        result.startTime = p.getString("start_time");
        result.signupEndTime = p.getString("signup_end_time");
        result.status = p.getString("status");
        result.introduce = p.getString("introduce");
        result.sponsor = p.getString("sponsor");
        result.mobile = p.getString("mobile");
        result.guide = p.getString("guide");

        result.requests = new ArrayList<ActivityRequest>();
        // requestList is read without a null check, so it must be present; an empty array gives an
        // empty requests list.
        JsonArray array = p.getJsonArray("requestList");
        for (int i = 0; i < array.size(); i++) {
            // Each element is cast to JsonParser, so every element must be a JSON object.
            result.requests.add(
                    ActivityRequest.parse((JsonParser) array.get(i)));
        }

        return result;
    }
}

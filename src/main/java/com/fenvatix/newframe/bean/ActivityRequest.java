/*
 * One request option of an activity, read from a JSON object, with the pay and signup flags turned
 * from string codes into booleans.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class ActivityRequest implements Serializable {
    public String id;
    public String content;
    public String signupNum;
    public boolean isPay;
    public boolean isSignup;
    public String name;

    public static ActivityRequest parse(JsonParser p) {
        ActivityRequest requestData = new ActivityRequest();

        requestData.id = p.getString("id");
        requestData.content = p.getString("content");
        requestData.signupNum = p.getString("signup_num");
        // Only the string "1" sets the flag, e.g. is_pay "1" gives true and "0" or "2" give false;
        // a null from getString leaves the default false.
        if (p.getString("is_pay") != null) {
            requestData.isPay = p.getString("is_pay").equals("1");
        }
        if (p.getString("is_signup") != null) {
            requestData.isSignup = p.getString("is_signup").equals("1");
        }
        requestData.name = p.getString("name");

        return requestData;
    }
}

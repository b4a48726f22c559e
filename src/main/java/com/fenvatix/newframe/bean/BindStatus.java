/*
 * Holds a phone number and four bind result strings, each copied unchanged from the JSON key of
 * the same name; no value is interpreted here.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class BindStatus {

    public String mobile;
    public String mobileBindResult;
    public String qqBindResult;
    public String wbBindResult;
    public String wxBindResult;

    public static BindStatus parse(JsonParser p) {
        BindStatus result = new BindStatus();

        result.mobile = p.getString("mobile");
        result.mobileBindResult = p.getString("mobileBindResult");
        result.qqBindResult = p.getString("qqBindResult");
        result.wbBindResult = p.getString("wbBindResult");
        result.wxBindResult = p.getString("wxBindResult");

        return result;
    }
}

/*
 * Combines a signup flag string, the nested activity detail and share data from one response
 * object.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

public class ActivitySquareDetail {
    public String signedUp;
    public ActivityDetail detail;
    public ShareInfoData shareInfo;

    public static ActivitySquareDetail parse(JsonParser p) {
        ActivitySquareDetail result = new ActivitySquareDetail();

        // Kept as the raw string read from key is_singup, not turned into a boolean.
        result.signedUp = p.getString("is_singup");
        // If getJsonObject gives null, ActivityDetail.parse returns null and detail stays null.
        result.detail = ActivityDetail.parse(p.getJsonObject("activitySquareInfo"));
        result.shareInfo = ShareInfoData.fromJson(p.getJsonObject("shareInfo"));

        return result;
    }
}

/*
 * Holds the profile of a comment's author as read from one JSON object, including a LocationInfo
 * parsed from its nested "locationInfo" object. It serves as a list item whose default value is
 * the head portrait.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.pay.LocationInfo;
import com.fenvatix.util.json.JsonParser;

public class CommentAuthorUserData extends BaseListItemData {
    public String action;
    public String age;
    public String child_age;
    public final String className = "com.fenvatix.baseData.wemediaData.CommentAuthorUserData";
    public String head_portrait;
    public String id;
    public String mobile;
    public String nick;
    public LocationInfo locationInfo;

    @Override
    public String getDefaultValue() {
        // CommentData.getDefaultValue reads this same head_portrait field through its author.
        return head_portrait;
    }

    public static CommentAuthorUserData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        CommentAuthorUserData commentauthoruserdata = new CommentAuthorUserData();
        commentauthoruserdata.id = jsonparser.getString("id");
        commentauthoruserdata.nick = jsonparser.getString("nick");
        commentauthoruserdata.age = jsonparser.getString("age");
        commentauthoruserdata.head_portrait = jsonparser.getString("head_portrait");
        commentauthoruserdata.mobile = jsonparser.getString("mobile");
        commentauthoruserdata.child_age = jsonparser.getString("child_age");
        // Location is the only nested object here; it is parsed by LocationInfo.parse instead of
        // being copied as a string.
        commentauthoruserdata.locationInfo = LocationInfo.parse(jsonparser.getObject("locationInfo"));
        commentauthoruserdata.action = jsonparser.getString("action");
        return commentauthoruserdata;
    }
}

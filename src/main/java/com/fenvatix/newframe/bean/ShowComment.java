package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * A comment on a live show, or a reply to another comment (replyName set).
 */
public class ShowComment {
    public String id;
    public String content;
    public String time;
    public String replyName;
    public ShowItem.ShowUser user;

    public ShowComment(JSONObject item) {
        id = item.optString("id");
        content = item.optString("content");
        time = item.optString("time");
        replyName = item.optString("reply_name");
        user = new ShowItem.ShowUser(item.optJSONObject("user"));
    }
}

package com.fenvatix.newframe.bean.topic;

import org.json.JSONObject;

/**
 * An applicant on a topic's moderator task board: who, and how many tasks done.
 */
public class ModeratorTaskItem {
    public String nickname;
    public int doneCount;

    public ModeratorTaskItem(JSONObject item) {
        nickname = item.optString("nick");
        doneCount = item.optInt("done_count");
    }
}

/*
 * One channel event entry read from JSON, with its icon used as the default value.
 */
package com.fenvatix.baseData.channel;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class ChannelHomeItem  extends BaseListItemData {
    public final String className8 = "com.fenvatix.baseData.channel.ChannelHomeItem";
    /** 类型 */
    public String type;
    /** 图标 */
    public String icon;
    /** 名称 */
    public String name;
    /** 简要描述 */
    public String content;
    /** 是否有新消息 */
    public boolean isNewMessage;
    /** action */
    public String action;
    /** 时间 */
    public String showTime;
    /** 完成状态  */
    public int completionStatus;
    /** 是否允许请求 */
    public int isAllowRequest;


    public void parse(JsonParser jsonParser){
        type = jsonParser.getString("type");
        icon = jsonParser.getString("icon");
        name = jsonParser.getString("name");
        content = jsonParser.getString("content");
        // Only the exact string "1" sets isNewMessage; "0", "true" or a missing value all give
        // false.
        isNewMessage = TextUtils.equals(jsonParser.getString("is_new_message"), "1");
        action = jsonParser.getString("action");
        showTime = jsonParser.getString("show_time");
        // Missing values default to 0. The long is narrowed to int, so values outside the int
        // range wrap; for example, 4294967297 becomes 1.
        completionStatus =  (int) jsonParser.getLong("completion_status", 0L);
        isAllowRequest =  (int) jsonParser.getLong("is_allow_request", 0L);
    }

    @Override
    public String getDefaultValue() {
        return icon;
    }
}

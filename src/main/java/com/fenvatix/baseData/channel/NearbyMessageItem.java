/*
 * One nearby-message entry read from JSON, including the poster as a FollowUser and the distance
 * as a raw string.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonParser;

public class NearbyMessageItem extends BaseListItemData {
    public final String className10 = "com.fenvatix.baseData.channel.NearbyMessageItem";

    /** id */
    public String id;
    /** 事件id */
    public String eventId;
    /** 发布人信息 */
    public FollowUser user;
    /** 类型 */
    public String type;
    /** 类型说明 */
    public String typeDesc;
    /** 简介   */
    public String content;
    /** 图片 */
    public String icon;
    /** action */
    public String action;
    /** 时间 */
    public String createTime;
    /** 距离 */
    public String distance;


    /**
     * user is assigned only when userInfo is present; otherwise it keeps its current value. After
     * all fields are read, the poster's headPortrait (when there is a user) and then icon are
     * passed to the inherited addItem, in that order.
     */
    public void parse(JsonParser jsonParser){
        id = jsonParser.getString("id");
        eventId = jsonParser.getString("event_id");
        JsonParser jsonParser1 = jsonParser.getJsonObject("userInfo");
        if (jsonParser1 != null)
            user = FollowUser.parse(jsonParser1);
        type = jsonParser.getString("type");
        typeDesc = jsonParser.getString("type_desc");
        content = jsonParser.getString("content");
        icon = jsonParser.getString("icon");
        action = jsonParser.getString("action");
        createTime = jsonParser.getString("create_time");
        distance = jsonParser.getString("distance");
        if (user != null)
            addItem(user.headPortrait);
        addItem(icon);
    }
}

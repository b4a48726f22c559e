/*
 * One saved item in a collection list, filled by parse from a JSON object, with its author read as
 * a nested FollowUser.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

  //收藏列表
public class CollectionData extends BaseListItemData {
    public String id; //这个应该是收藏记录的id
    public String type;
    public String title;
    public String action;
    public FollowUser user;
    public String browseNum;
    public String replyNum;
    public String issueTime;

    public final String className = "com.fenvatix.baseData.person.CollectionData";

    @Override
    public String getDefaultValue() {
        // The author's head portrait serves as the default value; with no author parsed there is
        // none, so null is returned.
        if(user == null){
            return null;
        }
        return user.headPortrait;
    }

    public void parse(JsonParser parser){
        id = parser.getString("id");
        type = parser.getString("type");
        title = parser.getString("title");
        action = parser.getString("action");
        JsonParser userInfo = parser.getJsonObject("userInfo");
        // user is only replaced when a userInfo object is present, so otherwise it keeps its prior
        // value, which is null on a new instance.
        if(userInfo != null){
            user = FollowUser.parse(userInfo);
        }
        browseNum = parser.getString("browse_num");
        replyNum = parser.getString("reply_num");
        issueTime = parser.getString("issue_time");
    }
}

/*
 * Represents one comment on a feed post, built from a JSON object, with its author parsed from the
 * nested userInfo object. Null input gives null.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class FeedComment extends BaseListItemData {
    public String commentId;
    public String content;
    public String createTime;
    public String replyNick;
    public String isReply;
    public UserBaseInfoData userInfo;

    public static FeedComment parse(JsonParser jp) {
        if (jp == null) {
            return null;
        } else {
            FeedComment desc = new FeedComment();
            desc.commentId = jp.getString("id");
            desc.content = jp.getString("content");
            desc.createTime = jp.getString("create_time");
            desc.replyNick = jp.getString("reply_nick");
            // is_reply and reply_nick are stored as raw strings with no conversion.
            desc.isReply = jp.getString("is_reply");
            desc.userInfo = UserBaseInfoData.parse(jp.getObject("userInfo"));

            return desc;
        }
    }
}

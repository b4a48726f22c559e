/*
 * Holds one comment with its text, time and reply info, plus its author, which comes from the
 * nested "userInfo" object and is parsed by CommentAuthorUserData. CommentListData and
 * ArticleDetailPageData build lists of these from their comment arrays.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class CommentData extends BaseListItemData {
    public final String className = "com.fenvatix.baseData.wemediaData.CommentData";
    public CommentAuthorUserData author;
    public String content;
    public String create_time;
    public String id;
    public String is_reply;
    public String reply_nick;

    @Override
    public String getDefaultValue() {
        // Returns the author's head portrait, and returns null when author is null because
        // parseJson received no "userInfo" object.
        return  author == null ? null : author.head_portrait;
    }

    @Override
    public String toString() {
        // The author is printed under the label userInfo, which matches the JSON key rather than
        // the field name.
        return (new StringBuilder()).append("CommentData [id=").append(id).append(", content=").append(content).append(", create_time=").append(create_time)
                .append(", reply_nick=").append(reply_nick).append(", is_reply=").append(is_reply).append(", userInfo=").append(author).append("]").toString();
    }

    public static CommentData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        CommentData commentdata = new CommentData();
        commentdata.id = jsonparser.getString("id");
        commentdata.content = jsonparser.getString("content");
        commentdata.create_time = jsonparser.getString("create_time");
        commentdata.reply_nick = jsonparser.getString("reply_nick");
        commentdata.is_reply = jsonparser.getString("is_reply");
        commentdata.author = CommentAuthorUserData.parseJson(jsonparser.getObject("userInfo"));
        return commentdata;
    }
}

/*
 * Parses a reply page for a post: the post itself, the reply being answered when there is one, the
 * empty-state text and the reply list. The post and parent reply are read regardless of total,
 * while replyList is read only when total parses to at least 1.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class PostReplyList extends BaseListData<ReplyData> {

    public final String className61 = "com.fenvatix.baseData.quanziNetHelp.PostReplyList";

    public PostData posts;// 帖子内容
    public ReplyData parentReply;// 被回复的回复内容,没有是空


    public PostReplyList() {
    }

    public static PostReplyList fromJson(JsonParser json){

        PostReplyList postReplyList = new PostReplyList();
        JsonParser postsJson = json.getObject("postsObject");
        if (postsJson != null) {
            PostData postData = new PostData();
            postData.loadFromJson(postsJson);
            postReplyList.posts = postData;
        }
        // parentReply stays null when the response has no parentReplyObject.
        JsonParser replyJson = json.getObject("parentReplyObject");
        if (replyJson != null) {
            postReplyList.parentReply = new ReplyData();
            postReplyList.parentReply.parseJson(replyJson);
        }

        postReplyList.noResultsDesc = json.getString("noResultsDesc");
        String totalStr = json.getString("total");
        int total = 0;
        try {
            total = Integer.parseInt(totalStr);
        } catch (Exception e) {
            // 非数字时按 0 处理
        }
        // A missing, non-numeric or zero total leaves total 0 and items null; otherwise total is
        // the server count, which may exceed the replies on this page.
        if (total >= 1) {
            postReplyList.total = total;
            JsonArray array = json.getArray("replyList");
            if (array != null && array.size() >= 1) {
                ArrayList<ReplyData> list = new ArrayList<ReplyData>();
                for (int i = 0; i < array.size(); i++) {
                    JsonParser parser = (JsonParser) array.get(i);
                    ReplyData data = new ReplyData();
                    data.parseJson(parser);
                    if (data != null) {
                        list.add(data);
                    }
                }
                // items is left null rather than set to an empty list.
                if(list.size() >= 1){
                    postReplyList.items = list;
                }
            }
        }
        return postReplyList;
    }

}

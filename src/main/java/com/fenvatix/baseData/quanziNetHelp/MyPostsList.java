/*
 * Builds a group's post page from one response: the user's own posts summary, whether the user
 * manages the group, the group itself, and a single item list where recommended messages come
 * first and regular posts follow. Recommended messages are always added, while regular posts are
 * read only when total parses to at least 1; total is the server count for the regular posts
 * alone.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class MyPostsList extends BaseListData<PostData> {

    public final String className60 = "com.fenvatix.baseData.person.MypostsList";

    public MyPostsData myData; // 占总项1栏 我的消息


    public boolean isMaster;// 我自己是否是群组管理员或者群组创始人

    public GroupData groupInfo;// 群组信息
    public MyPostsList() {
    }

    // 我的消息数据
    public static class MyPostsData {
        public String postsText;// 发帖
        public int groupId;
        public String headPortrait;// 我的头像
        public String replyText;// 回复

        public MyPostsData() {
        }

        public static MyPostsData fromJson(JsonParser json) {
            // Returns null for a null json, so myData is null when the response has no myData
            // object.
            MyPostsData myPostsData = json == null ? null : new MyPostsData();
            if (myPostsData == null) {
                return null;
            }
            myPostsData.postsText = json.getString("myPostsString");
            myPostsData.groupId = (int) json.getLong("groupId");
            myPostsData.headPortrait = json.getString("head_portrait");
            myPostsData.replyText = json.getString("myReplyString");
            return myPostsData;
        }
    }

    public static MyPostsList fromJson(JsonParser json){
        MyPostsList myPostsList = new MyPostsList();
        myPostsList.myData = MyPostsData.fromJson(json.getObject("myData"));
        // Only an isMaster value of 1 yields true.
        myPostsList.isMaster = json.getLong("isMaster") == 1;
        // 推荐帖子, 排在帖子列表前面
        JsonArray array = json.getArray("recommendMessageList");
        if(array != null && array.size() > 0){
            int itemSize = array.size();
            ArrayList<PostData> recommendMsgs = new ArrayList<PostData>();
            for (int i = 0; i < itemSize; i++) {
                JsonParser json2 = (JsonParser) array.get(i);
                RecommendMessage recommendPosts = new RecommendMessage();
                // Each recommended entry is a RecommendMessage flagged as recommended, so the list
                // can tell it apart from a regular post.
                recommendPosts.isRecommended = true;
                recommendPosts.loadFromJson(json2);
                recommendMsgs.add(recommendPosts);
            }
            // items is set here first so that regular posts appended later keep the recommended
            // messages at the top.
            myPostsList.items = recommendMsgs;
        }

        JsonParser parser = json.getObject("groupInfo");
        if(parser != null){
            myPostsList.groupInfo = new GroupData();
            myPostsList.groupInfo.loadFromJson(parser);
        }
        myPostsList.noResultsDesc = json.getString("noResultsDesc");
//		帖子列表
        String totalStr2 = json.getString("total");
        int total2 = 0;
        try {
            total2 = Integer.parseInt(totalStr2);
        } catch (Exception e) {
            // 非数字时按 0 处理
        }

        // A missing, non-numeric or zero total skips postsList, leaving total 0 and items holding
        // only recommended messages, or null when there are none.
        if (total2 >= 1) {
//				有帖子的话
            myPostsList.total = total2;
            JsonArray array2 = json.getArray("postsList");
            if (array2 != null && array2.size() >= 1) {
                ArrayList<PostData> list = new ArrayList<PostData>();
                for (int i = 0; i < array2.size(); i++) {
                    JsonParser data = (JsonParser) array2.get(i);
                    PostData postData = new PostData();
                    postData.loadFromJson(data);
                    if (postData != null) {
                        list.add(postData);
                    }
                }
                if (list.size() >= 1) {
                    // With 2 recommended messages and 10 posts, items ends with 12 entries, the 2
                    // recommended ones first.
                    if(myPostsList.items == null){
                        myPostsList.items = list;
                    }else{
                        myPostsList.items.addAll(list);
                    }
                }
            }
        }

        return myPostsList;
    }


}

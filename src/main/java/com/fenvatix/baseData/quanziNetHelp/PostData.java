/*
 * Holds one post as shown in post lists, loaded from JSON by loadFromJson together with its
 * author, the author's first reply, any attachment and share info. After loading, it registers
 * image addresses with the base list item through addItem in a fixed order: author avatar, cover,
 * then the images of the author's reply.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.util.ArrayList;

public class PostData extends BaseListItemData {
    public final String className = "com.fenvatix.baseData.person.PostData";

    public String id;
    public String groupId;
    public String supportPostsType;// 是否可以发多媒体帖子的标识 不为空,就可以发
    public boolean isRecommended;
    public FollowUser user;// 用户信息
    public String title;// 帖子标题
    public String type;// 帖子类型 1系统 2用户 3机构
    public String browseNum;// 浏览人数
    public String replyNum;// 回复人数
    public String praiseNum;// 点赞人数
    public ReplyData.ReplyContent authorReply; // 作者回复,作者第一次发言的一栏
    public String currentFloor;// 当前楼层
    public String showIcon;// 展示样式0:1张图,1:三张图,2:纯文本
    public String showIconUrl;// 封面地址
    public String device;// 手机型号
    public String replyTime;// 回复时间


    public String createTime;// 创建时间
    public PostsAttachData attach;
    public String cityId;
    public String contentType;
    public String isCollection;

    public String groupName;// 群组名字

    public ArrayList<String> imageUrls;// 处理一下获得全部的图片

    public ShareInfoData shareInfo;

    public boolean isMine;// 是否是我自己

    public PostData() {
    }

    public void loadFromJson(JsonParser json) {
        id = json.getString("id");
        groupId = json.getString("group_id");
        supportPostsType = json.getString("support_posts_type");
        JsonParser userParser = json.getObject("userInfo");
        if (userParser != null) {
            user = FollowUser.parse(userParser);
            // isMine compares the author's id with the logged-in user's id from RequestSigner, so
            // it is only set when userInfo is present and stays false otherwise.
            isMine = TextUtils.equals(user.id, RequestSigner.getLoginInfo().getUserId());
        }
        title = json.getString("title");
        type = json.getString("type");
        browseNum = json.getString("browse_num");
        replyNum = json.getString("reply_num");
        praiseNum = json.getString("praise_num");
        // author_reply is parsed into a ReplyData.ReplyContent whose images are registered further
        // down.
        JsonParser replyParser = json.getObject("author_reply");
        if (replyParser != null) {
            authorReply = new ReplyData.ReplyContent();
            authorReply.parseJson(replyParser);
        }
        currentFloor = json.getString("current_floor");
        showIcon = json.getString("show_icon");
        showIconUrl = json.getString("show_icon_url");
        device = json.getString("device");
        replyTime = json.getString("reply_time");
        createTime = json.getString("create_time");
        JsonParser attachParser = json.getObject("posts_attach");
        if (attachParser != null) {
            attach = new PostsAttachData();
            attach.loadFromJson(attachParser);
        }
        cityId = json.getString("city_id");
        contentType = json.getString("content_type");
        isCollection = json.getString("is_collection");
        groupName = json.getString("group_name");
        shareInfo = ShareInfoData.fromJson(json.getObject("shareInfo"));

        // A single space stands in for a missing avatar and a missing cover, so addItem is always
        // called exactly twice before any reply image; with no reply images the calls are avatar
        // and cover only.
        if (user != null) {
            addItem(user.headPortrait);
        } else {
            addItem(" ");
        }
//			自己有可能是没有图片的
        if (TextUtils.isEmpty(showIconUrl)) {
            addItem(" ");
        } else {
            addItem(showIconUrl);
        }

        if (authorReply != null) {
            // imageUrls points at the reply's own imageList, not a copy, so changes through either
            // reference show in both.
            imageUrls = authorReply.imageList;
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    addItem(imageUrls.get(i));
                }
            }
            // The reply's single image, when present, is added after all images in its list.
            if (!TextUtils.isEmpty(authorReply.image)) {
                addItem(authorReply.image);
            }
        }

    }

}

/*
 * Holds one group, filled from JSON by loadFromJson and passed between Android components as a
 * Parcelable through writeToParcel and GroupDataCreator. The parcel carries the JSON-loaded
 * fields, including the nested user and share info, in a fixed order that
 * GroupDataCreator.readGroupData reads back field for field; isLoadMore is not written, so a copy
 * read from a parcel has it false.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonParser;

public class GroupData extends BaseListItemData implements Parcelable {
//	我所在的圈子列表 最外层 data, 有分页, 数据结构为 GroupData, 点击进入群组, 连接 app内部进入
//	群组列表也是最外层 有分页, 数据结构为 GroupData, 调用通用接口直接进入群组, 网络连接
//	最新动态里面, 同样, 也是为了进入圈子, 同样的数据结构

    public final String className = "com.fenvatix.baseData.quanziNetHelp.GroupData";

    public String id; //圈子ID
    public String name; //圈子名称
    public String type; //圈子类型  1系统 2教师 3机构 4官方
    public String content; //圈子介绍
    public String icon; //圈子图标
    public String memberNum; //成员人数
    public String postsNum; //帖子数
    public String todayPostsNum;// 今日新帖
    public String createTime; //创建时间
    public String isAdded; //用户是否加入   0：否，1：是  （登录之后可用）
    public String cityId; //所属城市id
    public String supportPostsType;// 圈子设置是否支持发多媒体帖子 0:不支持,1:支持,默认1
    public String userId;
    /**
     * Marks a placeholder row appended by MyGroupHomePage.fromJson when more groups exist than
     * were returned; such an entry has no other fields set.
     */
    public boolean isLoadMore = false;
    public FollowUser user;
    public ShareInfoData shareInfo;
    public String categoryId;// 圈子分类ID
    public String childCategoryId;

    public GroupData() {
    }

    @Override
    public String getDefaultValue() {
        // The icon URL serves as this item's default value.
        return icon;
    }

    public void loadFromJson(JsonParser json) {
        id = json.getString("id");
        name = json.getString("name");
        type = json.getString("type");
        content = json.getString("content");
        id = json.getString("id");
        icon = json.getString("icon");
        memberNum = json.getString("member_num");
        postsNum = json.getString("posts_num");
        todayPostsNum = json.getString("today_posts_num");
        createTime = json.getString("create_time");
        isAdded = json.getString("is_add");
        cityId = json.getString("city_id");
        supportPostsType = json.getString("support_posts_type");
        userId = json.getString("user_id");
        // user, shareInfo and both category ids are read only when a userInfo object is present;
        // without it they stay null.
        JsonParser userParser = json.getObject("userInfo");
        if (userParser != null) {
            user = FollowUser.parse(userParser);
            shareInfo = ShareInfoData.fromJson(json.getObject("shareInfo"));
            categoryId = json.getString("category_id");
            childCategoryId = json.getString("child_category_id");
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here is the read order in GroupDataCreator.readGroupData; adding,
        // removing or reordering a field on one side only shifts every later field on read.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(icon);
        dest.writeString(memberNum);
        dest.writeString(postsNum);
        dest.writeString(todayPostsNum);
        dest.writeString(createTime);
        dest.writeString(isAdded);
        dest.writeString(cityId);
        dest.writeString(supportPostsType);
        dest.writeString(userId);
        dest.writeParcelable(user, 0);
        dest.writeParcelable(shareInfo, 0);
        dest.writeString(categoryId);
        dest.writeString(childCategoryId);

    }


    public static final Parcelable.Creator<GroupData> CREATOR = new GroupDataCreator();


}

/*
 * Represents a user as read from JSON by parse and passed between Android components as a
 * Parcelable. parse maps JSON keys onto fields, converts numeric text with Integer.parseInt and
 * marks whether the user is the logged-in one. writeToParcel and FollowUserCreator must write and
 * read the same fields in the same order. getDefaultValue exposes the head portrait.
 */
package com.fenvatix.baseData.person;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

public class FollowUser extends BaseListItemData implements Parcelable {

	@Override
	public String getDefaultValue() {
		return headPortrait;
	}

	public final String className = FollowUser.class.getName();
	public String id;
	public String nick;// 昵称
	public String headPortrait;// 头像

	public String action;
	public int role;// 我的角色

	public String groupId;
	public int integral;// 当前积分
	public String incomeNum;
	public String courseName;// 评价所属课程，评价列表里填

	public int age;
	public int sex;
	public String mobile;
	public String fansNum;// 粉丝数量
	public String postsNum;

	public String integralNum;
	public String createTime;

	public String birthday;//生日
	public String childAge;// 孩子年龄
	public String childBirthday;

	public boolean isFollowed;// 是否被当前用户关注

	public boolean isMember;
	public boolean isLama;//是否是喇嘛
	public boolean isSelf;// 是否是当前登录用户自己
	public boolean checked;// 广播时是否选中

//地理位置
	public UserLocation location;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only these fields travel through a Parcel; action, incomeNum, courseName, createTime,
	 * isMember, isLama, isSelf and checked come back at their defaults. The order here must match
	 * FollowUserCreator.readFromParcel exactly, and a field added to one side must be added to the
	 * other.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(groupId);
		dest.writeString(nick);
		dest.writeString(headPortrait);
		dest.writeInt(isFollowed ? 1 : 0);
		dest.writeInt(age);
		dest.writeString(mobile);
		dest.writeString(birthday);
		dest.writeInt(role);
		dest.writeInt(sex);
		dest.writeString(integralNum);
		dest.writeInt(integral);
		dest.writeString(postsNum);
		dest.writeString(fansNum);
		dest.writeString(childAge);
		dest.writeString(childBirthday);
		dest.writeParcelable(location,0);
	}

	public final static Parcelable.Creator<FollowUser> CREATOR = new FollowUserCreator();

	public static FollowUser parse(JsonParser parser) {
		if (parser == null) {
			return null;
		}
		FollowUser data = new FollowUser();
		data.id = parser.getString("id");
		// TextUtils.equals is null-safe, so isSelf is true when the id matches the logged-in
		// user's id, and also when both are null.
		data.isSelf = TextUtils.equals(RequestSigner.getLoginInfo().getUserId(), data.id);
		data.groupId = parser.getString("group_id");
		data.nick = parser.getString("nick");
		data.headPortrait = parser.getString("head_portrait");
		data.isFollowed = TextUtils.equals("1", parser.getString("is_follow"));
		data.incomeNum = parser.getString("income_num");

		String ageText = parser.getString("age");
		// A missing or non-numeric age makes parseInt throw; the exception is swallowed and age
		// stays 0, so "abc" gives 0.
		try {
			data.age = Integer.parseInt(ageText);
		} catch (Exception e) {
		}
		data.mobile = parser.getString("mobile");
		data.birthday = parser.getString("birthday");

		String roleText = parser.getString("role");
		data.role = 0;
		try {
			data.role = Integer.parseInt(roleText);
		} catch (Exception e) {
		}

		String sexText = parser.getString("sex");

		try {
			data.sex = Integer.parseInt(sexText);
		} catch (Exception e) {
		}

		data.integralNum = parser.getString("integral_num");
		// integral is the numeric form of integral_num, so both hold the same value when the text
		// parses; otherwise integral stays 0 while integralNum keeps the raw text.
		try {
			data.integral = Integer.parseInt(data.integralNum);
		} catch (Exception e) {
		}
		data.postsNum = parser.getString("posts_num");
		data.fansNum = parser.getString("fans_num");
		data.childAge = parser.getString("child_age");
		data.childBirthday = parser.getString("child_birthday");
		data.createTime = parser.getString("create_time");

		data.location = UserLocation.parse(parser.getJsonObject("locationInfo"));


		data.action = parser.getString("action");

		data.isLama = TextUtils.equals("1",parser.getString("isLama"));
		System.out.println(data.toString());
		return data;
	}



}

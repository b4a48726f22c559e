/*
 * Copies a user JSON object's fields into string fields. Some keys are renamed: "nick" to
 * nickname, "head_portrait" to avatar, "integral_num" to integral. It also parses a nested
 * location with LocationInfo.parse. Null input yields null, and getDefaultValue gives the avatar.
 */
package com.fenvatix.baseData.friends;

import android.text.TextUtils;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.pay.LocationInfo;
import com.fenvatix.util.json.JsonParser;

public class UserBaseInfoData extends BaseListItemData {

	public final String className = "com.fenvatix.baseData.friendsData.UserBaseInfoData";

	/**
	 * All of these are kept as the raw strings from the JSON, including age and integral; nothing
	 * is parsed as a number.
	 */
	public String userId,groupId,nickname,avatar,age,mobile,action,
			birthday,role,sex,integral,childBirthday;

	public LocationInfo location;

	public boolean isLama;

	@Override
	public String getDefaultValue() {
		return avatar;
	}
	
	public static UserBaseInfoData parse(JsonParser json){
		if(json == null){
			return null;
		}
		UserBaseInfoData data = new UserBaseInfoData();
		data.userId = json.getString("id");
		data.groupId = json.getString("group_id");
		data.nickname = json.getString("nick");
		data.avatar = json.getString("head_portrait");
		data.age = json.getString("age");
		data.mobile = json.getString("mobile");
		data.birthday = json.getString("birthday");
		data.role = json.getString("role");
		data.sex = json.getString("sex");
		data.integral = json.getString("integral_num");
		data.childBirthday = json.getString("child_birthday");
		data.location = LocationInfo.parse(json.getObject("locationInfo"));
		data.action = json.getString("action");
		// isLama is true only when the value is exactly the string "1"; a missing key gives null,
		// which TextUtils.equals treats as not equal, so it is false.
		data.isLama = TextUtils.equals("1",json.getString("isLama"));
		return  data;
	}

}

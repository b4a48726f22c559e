/*
 * Turns a "userInfo" JSON object into a UserInfo and carries it between screens as a Parcelable.
 * parse reads each key once and copies the head image, school and major into their alias fields.
 * It marks isSelf by comparing the id with the logged-in user's id, and builds the nested
 * location, review and certified list through their own parse methods. writeToParcel writes a
 * fixed order of fields that UserInfoCreator reads back, so the two must change together.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 * The "userInfo" object of a teacher or an activity's sponsor. Several screens read the same
 * value under their own name: the head image (headPortrait, headImageUrl, headUrl, avatar), the
 * school (school, college) and the major (major, speciality).
 */
public class UserInfo implements Parcelable {
	public final String className = "com.fenvatix.baseData.data.UserInfo";

	public String id;
	public boolean isSelf;
	public String value;
	public String userName;
	public int sex;
	public String mobile;
	public int age;
	public String birthday;
	public String nickName;
	public String signature;
	public String school;
	public String gradeName;
	public String subjectName;
	public String headPortrait;
	public String userType;
	public String createTime;
	public boolean isFollowed;
	public UserLocation location;
	public ReviewObject review;
	public ArrayList<CertifiedData> certifiedList;
	public String groupId;

	public String headImageUrl;
	public String headUrl;
	public String avatar;
	public String name;
	public String educationCode;
	public String degree;
	public String college;
	public String major;
	public String speciality;
	public String graduateTime;
	public String chatTargetId;
	// only the user's own page may edit its honours
	public boolean honorEnabled;

	public UserInfo() {
	}

	/**
	 * A null parser gives null. Missing or non-numeric sex and age stay 0.
	 */
	public static UserInfo parse(JsonParser parser) {
		if (parser == null) return null;
		UserInfo info = new UserInfo();
		info.id = parser.getString("id");
		// TextUtils.equals also counts two nulls as equal; honorEnabled takes this same value on
		// the next line.
		info.isSelf = TextUtils.equals(RequestSigner.getLoginInfo().getUserId(), info.id);
		info.honorEnabled = info.isSelf;
		info.userName = parser.getString("username");
		info.name = parser.getString("real_name");
		info.nickName = parser.getString("nick");
		// getLong's result is narrowed to int, e.g. "sex": 2 gives 2.
		info.sex = (int) parser.getLong("sex");
		info.age = (int) parser.getLong("age");
		info.mobile = parser.getString("mobile");
		info.birthday = parser.getString("birthday");
		info.signature = parser.getString("signature");
		info.school = parser.getString("school");
		// Each alias is copied once here, so setting school later does not change college; code
		// that edits one alias must set the others too.
		info.college = info.school;
		info.major = parser.getString("major");
		info.speciality = info.major;
		info.educationCode = parser.getString("education");
		info.degree = parser.getString("education_name");
		info.graduateTime = parser.getString("graduate_name");
		info.gradeName = parser.getString("grade_name");
		info.subjectName = parser.getString("subject_name");
		info.headPortrait = parser.getString("head_portrait");
		info.headImageUrl = info.headPortrait;
		info.headUrl = info.headPortrait;
		info.avatar = info.headPortrait;
		info.userType = parser.getString("role");
		info.createTime = parser.getString("create_time");
		// Only the exact string "1" counts as followed; "0" or any other string leaves isFollowed
		// false.
		info.isFollowed = TextUtils.equals("1", parser.getString("is_follow"));
		info.groupId = parser.getString("group_id");
		info.chatTargetId = parser.getString("chat_id");
		// UserLocation.parse returns null for a null parser, so a reply without this object can
		// leave location null.
		info.location = UserLocation.parse(parser.getObject("locationInfo"));
		info.review = ReviewObject.parse(parser.getObject("review"));
		info.certifiedList = CertifiedData.parseList(parser.getArray("certifiedList"));
		return info;
	}

	/**
	 * Gives the same result as parse, under the name other callers use.
	 */
	public static UserInfo fromJson(JsonParser parser) {
		return parse(parser);
	}

	/**
	 * Android rebuilds a UserInfo from a parcel through this CREATOR field.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order UserInfoCreator.readFromParcel reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Booleans go out as int 1 or 0, and the reader must turn them back the same way.
		dest.writeInt(isSelf ? 1 : 0);
		dest.writeString(value);
		dest.writeString(userName);
		dest.writeInt(sex);
		dest.writeString(mobile);
		dest.writeInt(age);
		dest.writeString(birthday);
		dest.writeString(nickName);
		dest.writeString(signature);
		dest.writeString(school);
		dest.writeString(gradeName);
		dest.writeString(subjectName);
		dest.writeString(headPortrait);
		dest.writeString(userType);
		dest.writeString(createTime);
		dest.writeInt(isFollowed ? 1 : 0);
		// location and review are nested Parcelables and pass flags on; certifiedList goes through
		// writeList, which writes each element together with its type.
		dest.writeParcelable(location, flags);
		dest.writeParcelable(review, flags);
		dest.writeList(certifiedList);
		dest.writeString(groupId);
	}
}

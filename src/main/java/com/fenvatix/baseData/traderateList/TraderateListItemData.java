/*
 * Holds one rating row and parses it from a single JSON object, including the rated course and the
 * rater. getDefaultValue feeds the rater's head portrait into BaseListItemData as the first list
 * entry.
 */
package com.fenvatix.baseData.traderateList;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonParser;

public class TraderateListItemData extends BaseListItemData{
	public final String className5 = "com.fenvatix.baseData.TraderateList.TraderateListItemData";

	public String traderateId;
	public String teacherId;
	public String institutionId;
	public String userId;
	public String requestId;

	public String createTime;
	public String content;
	public int creditRate;

	public FollowUser userInfo;
	public com.fenvatix.baseData.institution.CoursesData course;

	public TraderateListItemData() {
		super();
	}

	public static TraderateListItemData parse(JsonParser message) {
		if(message == null){return null;}
		TraderateListItemData entry = new TraderateListItemData();

		entry.traderateId = message.getString("traderate_id");
		entry.teacherId = message.getString("teacher_id");
		entry.institutionId = message.getString("institution_id");
		entry.userId = message.getString("user_id");
		entry.requestId = message.getString("request_id");

		entry.createTime = message.getString("create_time");
		entry.content = message.getString("content");

		// Unlike TraderateList.parse, this neither clamps nor defaults the rating: a missing or
		// non-numeric credit_rate makes Integer.parseInt throw.
		String creditRate = message.getString("credit_rate");
		entry.creditRate = Integer.parseInt(creditRate);

		entry.course = com.fenvatix.baseData.institution.CoursesData.parse(message.getObject("course"));
		JsonParser user = message.getObject("userInfo");
		// userInfo stays null when the object is absent, and getDefaultValue then returns null.
		if(user != null){
			entry.userInfo = FollowUser.parse(user);
			// the rated course's title, which the rating rows show beside the rater
			entry.userInfo.courseName = entry.course == null ? null : entry.course.title;
		}
		return entry;
	}

	@Override
	public String getDefaultValue() {
		if(userInfo == null){
			return null;
		}
		return userInfo.headPortrait;
	}
}

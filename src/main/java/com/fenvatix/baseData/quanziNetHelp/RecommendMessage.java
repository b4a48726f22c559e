/*
 * A recommended message shown in a post list: it adds a message id, type, action and content to
 * PostData. loadFromJson fills these fields and the inherited fields from one JSON object, and
 * getDefaultValue returns the author's head portrait.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonParser;

public class RecommendMessage extends PostData{
	public final String className = "com.fenvatix.baseData.quanziNetHelp.RecommendMessage";
	public String messageId;
	public String messageType;
	public String action;
	public String content;

	@Override
	public String getDefaultValue() {
		// Returns null when no userInfo object was parsed into user.
		if (user != null) {
			return user.headPortrait;
		} else {
			return null;
		}
	}

	@Override
	public void loadFromJson(JsonParser parser) {
		messageId = parser.getString("id");
		JsonParser userInfo = parser.getObject("userInfo");
		if (userInfo != null) {
			user = FollowUser.parse(userInfo);
		}
		title = parser.getString("title");
		content = parser.getString("content");
		messageType = parser.getString("type");
		browseNum = parser.getString("browse_num");
		createTime = parser.getString("create_time");
		action = parser.getString("action");
	}
}

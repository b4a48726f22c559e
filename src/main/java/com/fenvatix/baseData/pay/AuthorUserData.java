/*
 * Describes a user parsed from JSON, including a nested LocationInfo. It also fills a second set
 * of alias fields from the parsed ones, so callers can read either name. OrderData uses it for
 * both userInfo and payer.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class AuthorUserData implements Serializable{

	public final String className = "com.fenvatix.baseData.pay.AuthorUserData";

	public String id;

	public String nick;

	public String age;

	public String headPortrait;
	
	public String mobile;

	public String childAge;

	public LocationInfo location;

	public String action;

	public String username;

	public String phone, name, avatar, chatId, clientNumber;

	public static AuthorUserData parse(JsonParser json){
		if (json == null)
			return null;
		AuthorUserData data = new AuthorUserData();
		
		data.id = json.getString("id");
		data.nick = json.getString("nick");
		data.age = json.getString("age");
		data.headPortrait = json.getString("head_portrait");
		data.mobile = json.getString("mobile");
		data.childAge = json.getString("child_age");
		
		// LocationInfo.parse returns null when given null, so location can be null.
		data.location = LocationInfo.parse(json.getObject("locationInfo"));
		data.action = json.getString("action");
		data.username = json.getString("username");
		// Aliases copy references and must come after the fields they mirror are read: phone and
		// clientNumber mirror mobile, name mirrors nick, avatar mirrors headPortrait, and chatId
		// mirrors id.
		data.phone = data.clientNumber = data.mobile;
		data.name = data.nick;
		data.avatar = data.headPortrait;
		data.chatId = data.id;
		return data;
	}


}

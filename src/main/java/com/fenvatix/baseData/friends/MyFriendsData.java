/*
 * Parses the friends page from one JSON object. Pending requests come from "confirmList" and
 * recommendations from "recommendList", each parsed with FriendData.parse into lists that are
 * always non-null. The grouped display list is then built by FriendUserShowData.parseFriends from
 * the same object.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.util.ArrayList;

public class MyFriendsData {

	public final String className = "com.fenvatix.baseData.friendsData.MyFriendsData";

	public ArrayList<FriendUserShowData> friendList;

	public ArrayList<FriendData> confirms; // 好友申请列表

	public ArrayList<FriendData> recommends; // 推荐好友列表

	public static MyFriendsData parse(JsonParser json) {
		if (json == null) {
			return null;
		}
		MyFriendsData data = new MyFriendsData();
		data.confirms = new ArrayList<FriendData>();
		JsonArray jsonArray = json.getArray("confirmList");
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				data.confirms.add(FriendData.parse((JsonParser) jsonArray.get(i)));
			}
		}
		data.recommends = new ArrayList<FriendData>();
		jsonArray = json.getArray("recommendList");
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				data.recommends.add(FriendData.parse((JsonParser) jsonArray.get(i)));
			}
		}
		// Unlike confirms and recommends, friendList is null when "friendList" is missing or
		// empty.
		data.friendList = FriendUserShowData.parseFriends(json);
		return data;
	}

}

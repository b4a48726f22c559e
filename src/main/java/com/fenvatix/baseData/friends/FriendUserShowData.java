/*
 * Turns a "friendList" JSON array into one flat list for display, grouped by each friend's first
 * letter. Each group starts with a header row (viewType 20, value is the letter) followed by that
 * group's friend rows (viewType 10, value is a FriendData). Groups are emitted "#" first, then 'A'
 * to 'Z'.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.util.ArrayList;
import java.util.Hashtable;

public class FriendUserShowData extends BaseListItemData {

	public final String className = "com.fenvatix.baseData.friendsData.FriendUserShowData";

	public Object value; //String or FriendData
	/**
	 * 用于列表显示时的辨别类型
	 * viewType = 10,value = FriendData
	 * viewType = 20,value = String
	 */
	public int viewType;

	@Override
	public String getDefaultValue() {
		if (viewType == 10){
			// The cast relies on viewType 10 rows always holding a FriendData, as parseFriends
			// sets them.
			return ((FriendData)value).headPortrait;
		}
		return null;
	}

	public static ArrayList<FriendUserShowData> parseFriends(JsonParser json) {
		JsonArray list = json.getArray("friendList");
		// Returns null rather than an empty list when the array is missing or empty.
		if (list == null || list.size() < 1) {
			return null;
		}
		Hashtable<String, ArrayList<FriendUserShowData>> hashtable = null;
		for (int i = 0; i < list.size(); i++) {
			FriendData value = FriendData.parse((JsonParser) list.get(i));
			FriendUserShowData userShowData = new FriendUserShowData();
			userShowData.viewType = 10;
			userShowData.value = value;
			if (hashtable == null) {
				hashtable = new Hashtable<String, ArrayList<FriendUserShowData>>();
			}
			// Friends with a null firstLetter go under "#". Only "#" and the single letters
			// 'A'..'Z' are read back below, so a friend filed under any other key, for example
			// "a", does not appear in the result.
			String key = value.firstLetter == null ? "#" : value.firstLetter;
			ArrayList<FriendUserShowData> temp = hashtable.get(key);
			// The first friend seen for a key creates its group with the header row first, so each
			// group has exactly one header. Letters B, A, B give [A header, A friend, B header, B
			// friend, B friend].
			if (temp == null) {
				temp = new ArrayList<FriendUserShowData>();
				FriendUserShowData letter = new FriendUserShowData();
				letter.viewType = 20;
				letter.value = key;
				temp.add(letter);
				hashtable.put(key, temp);
			}
			temp.add(userShowData);
		}
		if (hashtable != null) {
			ArrayList<FriendUserShowData> result = new ArrayList<FriendUserShowData>();
			ArrayList<FriendUserShowData> temp = hashtable.get("#");
			if (temp != null) {
				result.addAll(temp);
			}
			for (char c = 'A'; c <= 'Z'; c++) {
				temp = hashtable.get(c + "");
				if (temp != null) {
					result.addAll(temp);
				}
			}
			return result;
		}
		return null;
	}
}

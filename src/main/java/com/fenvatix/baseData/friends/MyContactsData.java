/*
 * Reads "friendList" entries as strings into friends and "registerList" objects into registers via
 * KeyValueData.parseJson. Both lists are always created, so they are empty rather than null when
 * the keys are missing. contacts is not set by parse.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.wemedia.KeyValueData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.util.ArrayList;

public class MyContactsData {

	public final String className = "com.fenvatix.baseData.friendsData.MyContactsData";

	public ArrayList<ContactShowData> contacts;

	public ArrayList<String> friends;

	public ArrayList<KeyValueData> registers;

	public static MyContactsData parse(JsonParser json) {
		if (json == null) {
			return null;
		}
		MyContactsData data = new MyContactsData();
		data.friends = new ArrayList<String>();
		data.registers = new ArrayList<KeyValueData>();

		JsonArray list = json.getArray("friendList");
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Entries are stored in their toString form.
				data.friends.add(list.get(i).toString());
			}
		}
		list = json.getArray("registerList");
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				data.registers.add(KeyValueData.parseJson((JsonParser) list.get(i)));
			}
		}
		return data;
	}

}

/*
 * Parses "total" and "feedList" into a list of PersonalSpaceFeedData. It holds the static
 * latestCreateTime that each item's parse reads and updates.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class PersonalSpaceFeedListData extends BaseListData<PersonalSpaceFeedData> {

	public final String className = "com.fenvatix.baseData.friendsData.PersonalSpaceFeedListData";

	/**
	 * Shared by all instances and never reset here, so isLatest in a new list depends on
	 * everything parsed before it.
	 */
	public static String latestCreateTime;

	public static PersonalSpaceFeedListData parse(JsonParser json) {
		// json must be non-null; there is no null check before getString.
		PersonalSpaceFeedListData dataList = new PersonalSpaceFeedListData();
		String totalString = json.getString("total");
		int total = 0;
		// A missing or non-numeric total is swallowed and stays 0. The method then returns an
		// empty list with total left unset.
		try {
			total = Integer.parseInt(totalString);
		} catch (Exception e) {
		}
		if (total < 1) {
			return dataList;
		}
		dataList.total = total;
		JsonArray array = json.getArray("feedList");
		if (array == null || array.size() == 0) {
			return dataList;
		}
		for (int i = 0; i < array.size(); i++) {
			PersonalSpaceFeedData data = PersonalSpaceFeedData.parse((JsonParser) array.get(i));
			dataList.add(data);
		}
		return dataList;
	}

}

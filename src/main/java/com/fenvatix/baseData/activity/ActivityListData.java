/*
 * Parses a page of activities: a total count, an optional no-results message, and each
 * activityList object via ActivityItemData.parse, appended through the BaseListData add method.
 */
package com.fenvatix.baseData.activity;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

/***
 * 活动信息
 */
public class ActivityListData extends BaseListData<ActivityItemData> {

	public final String dataType = "com.fenvatix.baseData.ActivityData.ActivityListIData";

	
	public static ActivityListData parse(JsonParser json){
		ActivityListData activityListData = new ActivityListData();
		
		activityListData.noResultsDesc = json.getString("noResultsDesc");
		// A missing or non-numeric total falls back to 0, so "abc" gives 0. Any total below 1
		// returns early with only noResultsDesc set, ignoring activityList.
		int total = 0;
		try {
			total = Integer.parseInt(json.getString("total"));
		} catch (Exception e) {
		}

		if (total < 1) {
			return activityListData;
		}
		activityListData.total = total;

		JsonArray actityJsons = json
				.getJsonArray("activityList");
		if (null == actityJsons || actityJsons.size() < 1) {
			return activityListData;
		}
		for (int i = 0; i < actityJsons.size(); i++) {
			ActivityItemData data = ActivityItemData.parse((JsonParser) actityJsons
					.get(i));
			activityListData.add(data);
		}
		return activityListData;
	}
	
}

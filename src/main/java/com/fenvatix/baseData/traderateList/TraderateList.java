/*
 * Turns a rating-list JSON response into a TraderateList. total and noResultsDesc are set first.
 * Items are built only when total is at least 1 and a non-empty traderateList array is present.
 * Each item's fields are copied inline, with credit_rate forced into 1..5 and the nested userInfo
 * object parsed by FollowUser.parse.
 */
package com.fenvatix.baseData.traderateList;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class TraderateList extends BaseListData<TraderateListItemData>{
	public final String className4 = "com.fenvatix.baseData.TraderateList.TraderateList";
	
	public TraderateList() {
		super();
	}

	public static TraderateList parse(JsonParser message) {
		String totalStringValue = message.getString("total");
		String noResultsDesc = message.getString("noResultsDesc");

		// If total is null or not an integer string, Integer.parseInt throws and no list is
		// returned.
		int totalIntValue = Integer.parseInt(totalStringValue);
		TraderateList resultList = new TraderateList();
		resultList.noResultsDesc = noResultsDesc;
		resultList.total = totalIntValue;

		if(totalIntValue < 1){
			return resultList;
		}
		JsonArray messageList = message.getArray("traderateList");
		if(messageList == null){
			return resultList;
		}
		if(messageList.size() < 1){
			return resultList;
		}

		resultList.items = new ArrayList<TraderateListItemData> ();
		for(int i=0;i<messageList.size();i++){
			JsonParser notify = (JsonParser) messageList.get(i);
			// Null elements are skipped, so items can hold fewer entries than the array.
			if(notify == null){
				continue;
			}
			TraderateListItemData entry = new TraderateListItemData();
			entry.traderateId = notify.getString("traderate_id");
			entry.teacherId = notify.getString("teacher_id");
			entry.institutionId = notify.getString("institution_id");
			entry.userId = notify.getString("user_id");
			entry.requestId = notify.getString("request_id");
			entry.createTime = notify.getString("create_time");
			entry.content = notify.getString("content");
			String creditRate = notify.getString("credit_rate");
			// An unparseable rating becomes 5 and others are clamped: "0" gives 1, "7" gives 5,
			// "3" stays 3.
			entry.creditRate = 5;
			try{
				entry.creditRate = Integer.parseInt(creditRate);
			}catch(Exception ecx){
				entry.creditRate = 5;
			}
			if(entry.creditRate < 1){
				entry.creditRate = 1;
			}else if(entry.creditRate > 5){
				entry.creditRate = 5;
			}

			JsonParser userInfo = notify.getObject("userInfo");
			entry.userInfo = FollowUser.parse(userInfo);

			resultList.items.add(entry);
		}
		return resultList;
	}
}

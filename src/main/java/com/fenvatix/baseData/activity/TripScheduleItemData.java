/*
 * Parses one day of a trip schedule in place: the day number, keyword and description as strings,
 * plus an imageList array of plain string values.
 */
package com.fenvatix.baseData.activity;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class TripScheduleItemData extends BaseListItemData {

	public final String dataType = "com.fenvatix.baseData.ActivityData.TripScheduleItemData";
	
	public String dayNumber;//第几天好一日日程
	public String keyword;//关键词
	public String introduction;//一日行程介绍
	public ArrayList<String> imageList;
	
	
	public void load(JsonParser json){
		
		dayNumber = json.getString("day_number");
		keyword = json.getString("keyword");
		introduction = json.getString("introduction");
		
		JsonArray tripScheduleImageListJsonArray = json.getJsonArray("imageList");
		// imageList stays null when the array is missing or empty; elements are cast to JsonValue,
		// so they must be scalars.
		if (tripScheduleImageListJsonArray != null	&& tripScheduleImageListJsonArray.size() > 0) {
			imageList = new ArrayList<String>();
			for (int i = 0; i < tripScheduleImageListJsonArray.size(); i++) {
				String data = ((JsonValue) tripScheduleImageListJsonArray.get(i)).getValue();
				// Each image URL is added both to the base item via addItem and to imageList.
				this.addItem(data);
				imageList.add(data);
			}
		}
	}

	
}

/*
 * Builds the filter options for an activity list screen from one JSON object. The category,
 * status, sort and promotion arrays are each converted by KeyValueList.fromJsonList. The cityList
 * objects become KeyValueOption2 entries one by one.
 */
package com.fenvatix.baseData.activity;

import com.fenvatix.baseData.NewTeacher.KeyValueList;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.KeyValueOption2;

import java.util.ArrayList;

public class NewActivitySelectListData {
	
	public final String dataType =  "com.fenvatix.baseData.ActivityData.NewActivitySelectListData";
	
	public ArrayList<SubjectListData>categoryList;//分类
	public ArrayList<SubjectListData>statusList;//出行状态 
	public ArrayList<SubjectListData>sortModeList;//各种排序
	public ArrayList<SubjectListData>promotionModeList;//优惠活动
	public ArrayList<KeyValueOption2>cityList;//城市
	
	public static NewActivitySelectListData parse(JsonParser json) {
		// json is used without a null check, so callers must pass a non-null parser.
		NewActivitySelectListData  data = new NewActivitySelectListData();
		data.categoryList = KeyValueList.fromJsonList(json.getJsonArray("categoryList"));
		data.statusList = KeyValueList.fromJsonList(json.getJsonArray("statusList"));
		data.sortModeList = KeyValueList.fromJsonList(json.getJsonArray("sortModeList"));
		data.promotionModeList = KeyValueList.fromJsonList(json.getJsonArray("promotionModeList"));
		JsonArray cityListJsonArray = json.getJsonArray("cityList");
		// cityList is always non-null and is empty when the array is missing, so callers can
		// iterate it directly. Each element is cast to JsonParser and must be an object.
		data.cityList = new ArrayList<KeyValueOption2>();
		if (cityListJsonArray != null) {
			for (int i = 0; i < cityListJsonArray.size(); i++) {
				JsonParser parser = (JsonParser) cityListJsonArray.get(i);
				KeyValueOption2 city = KeyValueOption2.fromJson(parser);
				data.cityList.add( city);
			}
		}
		return data;
	}

	
	
}

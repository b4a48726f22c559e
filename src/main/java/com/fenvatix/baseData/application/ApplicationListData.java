package com.fenvatix.baseData.application;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 * 应用
 */

public class ApplicationListData {
	public final String dataType = "com.fenvatix.baseData.ApplicationData.applicationList";
	public ArrayList<ApplicationData> applicationList; // 应用列表
	public int total;// 总数

	/**
	 * Returns null, never an empty object, when total is below 1, when the array is missing or
	 * empty, or when no entry is an Android app. A missing or non-numeric total throws
	 * NumberFormatException.
	 */
	public static ApplicationListData parse(JsonParser json) {
		int total = Integer.parseInt(json.getString("total"));
		if (total < 1) {
			return null;
		}
		JsonArray application_list_json = json.getJsonArray("applicationList");

		if (null == application_list_json || application_list_json.size() < 1) {
			return null;
		}

		ApplicationListData data = new ApplicationListData();
		ArrayList<ApplicationData> application_array = new ArrayList<ApplicationData>();
		for (int i = 0; i < application_list_json.size(); i++) {
			ApplicationData applicationData = ApplicationData.parse((JsonParser) application_list_json
					.get(i));
			// 非 android 客户端的应用为 null，跳过
			if (applicationData != null) {
				application_array.add(applicationData);
			}
		}

		// For example, 3 entries that are all non-Android give null here.
		if (application_array.size() < 1) {
			return null;
		}
		data.applicationList = application_array;
		return data;
	}
}

package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a year-card filter: id and name.
 */
public class FilterOption {
	public String id;
	public String name;

	public FilterOption(JSONObject o) {
		id = o.optString("id");
		name = o.optString("name");
	}

	/** The options of a reply's array, none when it has none. */
	public static List<FilterOption> list(JSONArray array) {
		List<FilterOption> options = new ArrayList<FilterOption>();
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new FilterOption(array.optJSONObject(i)));
		}
		return options;
	}
}

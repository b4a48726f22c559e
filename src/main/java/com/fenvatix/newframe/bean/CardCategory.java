package com.fenvatix.newframe.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * A category of a card's rights (courses, stores, ...): its name, how many rights it holds, what
 * it says about itself, and the options its list can be sorted and filtered by.
 */
public class CardCategory {
	public String id;
	public String name;
	public String count;
	public String descriptionHtml;
	public List<FilterOption> sortOptions;
	public List<FilterOption> ageOptions;
	public List<FilterOption> categoryOptions;
	public List<FilterOption> otherOptions;

	public CardCategory(JSONObject c) {
		id = c.optString("id");
		name = c.optString("name");
		count = c.optString("count", "0");
		descriptionHtml = c.optString("description");
		sortOptions = FilterOption.list(c.optJSONArray("sorts"));
		ageOptions = FilterOption.list(c.optJSONArray("ages"));
		categoryOptions = FilterOption.list(c.optJSONArray("categories"));
		otherOptions = FilterOption.list(c.optJSONArray("others"));
	}
}

package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of a card's places: the user's card of this kind (its id, null when the user has
 * none), the groups of categories and the provinces to filter by.
 */
public class CardResponse {

	/** A group of categories. */
	public static class CategoryGroup {
		public List<FilterOption> categories;
	}

	public String card;
	public String name;
	public List<CategoryGroup> categoryGroups = new ArrayList<CategoryGroup>();
	public List<FilterChoice> provinces = new ArrayList<FilterChoice>();

	public CardResponse(JSONObject head) {
		card = head.optString("my_card_id", "").isEmpty() ? null : head.optString("my_card_id");
		name = head.optString("name");
		JSONArray groups = head.optJSONArray("category_groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			CategoryGroup group = new CategoryGroup();
			group.categories = FilterOption.list(groups.optJSONObject(i).optJSONArray("categories"));
			categoryGroups.add(group);
		}
		JSONArray list = head.optJSONArray("provinces");
		for (int i = 0; list != null && i < list.length(); i++) {
			provinces.add(new FilterChoice(list.optJSONObject(i)));
		}
	}
}

package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * One place to choose a card's places by (a province): id and name.
 */
public class FilterChoice {
	public String id;
	public String name;

	public FilterChoice(JSONObject o) {
		id = o.optString("id");
		name = o.optString("name");
	}
}

/*
 * Builds, from a reply's data, the ids of the activities the user joined, read from
 * group.activity_list in order; only each entry's id is kept.
 */
package com.fenvatix.newframe.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The activities the user has entered a card for.
 */
class JoinedActivityResult {
	public int code;
	public Group group = new Group();

	/**
	 * A missing group or activity_list gives an empty list, not an error.
	 */
	public JoinedActivityResult(int code, JSONObject data) {
		this.code = code;
		JSONObject group = data.optJSONObject("group");
		JSONArray list = group == null ? null : group.optJSONArray("activity_list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JoinedActivity activity = new JoinedActivity();
			activity.id = list.optJSONObject(i).optString("id");
			this.group.activity_list.add(activity);
		}
	}

	static class Group {
		public ArrayList<JoinedActivity> activity_list = new ArrayList<JoinedActivity>();
	}

	static class JoinedActivity {
		public String id;
	}
}

/*
 * Reads a question and its replies from the reply's JSON. The asker and each replier become a
 * ShowItem.ShowUser, whose fields stay null when the user object is missing, and replies keep the
 * array's order.
 */
package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A question asked about an activity, with its replies.
 */
public class QuestionItem {
	public ShowItem.ShowUser user;
	public String time;
	public String content;
	public ArrayList<Reply> replies = new ArrayList<Reply>();

	public QuestionItem(JSONObject data) {
		user = new ShowItem.ShowUser(data.optJSONObject("user"));
		time = data.optString("time");
		content = data.optString("content");
		// A missing replies array leaves the list empty rather than null.
		JSONArray list = data.optJSONArray("replies");
		for (int i = 0; list != null && i < list.length(); i++) {
			replies.add(new Reply(list.optJSONObject(i)));
		}
	}

	public static class Reply {
		public ShowItem.ShowUser user;
		public String time;
		public String content;

		Reply(JSONObject data) {
			user = new ShowItem.ShowUser(data.optJSONObject("user"));
			time = data.optString("time");
			content = data.optString("content");
		}
	}
}

package com.fenvatix.newframe.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on something the user can comment on (a voucher): the newest ones and how many
 * there are.
 */
class CommentList {

	/** One comment: who and what. */
	static class Comment {
		final String nickname;
		final String content;

		Comment(JSONObject c) {
			nickname = c.optString("nick");
			content = c.optString("content");
		}
	}

	final List<Comment> comments = new ArrayList<Comment>();
	final String total;

	public CommentList(JSONObject data) {
		JSONArray list = data.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			comments.add(new Comment(list.optJSONObject(i)));
		}
		total = data.optString("total", "0");
	}
}

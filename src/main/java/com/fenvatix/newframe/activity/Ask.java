package com.fenvatix.newframe.activity;

import org.json.JSONObject;

/**
 * The reply to a posted comment: the new comment's id.
 */
class Ask {
	final String id;

	public Ask(JSONObject data) {
		id = data.optString("id");
	}
}

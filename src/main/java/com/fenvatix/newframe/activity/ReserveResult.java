package com.fenvatix.newframe.activity;

import org.json.JSONObject;

/**
 * The reply to reserving a session of a right: the new reservation's id. code 199: the session
 * cannot be reserved.
 */
class ReserveResult {
	public int code;
	public String rsvId;

	public ReserveResult(int code, JSONObject data) {
		this.code = code;
		rsvId = data.optString("rsv_id");
	}
}

/*
 * Reads an activity's start, end and sign-up-end times, plus the server's current time, from the
 * "event_time" object of a response's data, and keeps the response code beside them.
 */
package com.fenvatix.newframe.activity;

import org.json.JSONObject;

/**
 * An activity's times (start, end, end of sign-up) with the server's current time.
 */
class ActivityStatusResult {
	public int code;
	public EventTime event_time = new EventTime();

	public ActivityStatusResult(int code, JSONObject data) {
		this.code = code;
		// Without "event_time" every time field stays null. A single missing key inside it gives
		// the empty string, because optString returns that for absent keys.
		JSONObject time = data.optJSONObject("event_time");
		if (time != null) {
			event_time.start_time = time.optString("start_time");
			event_time.end_time = time.optString("end_time");
			event_time.stopSign_time = time.optString("stopSign_time");
			event_time.current_time = time.optString("current_time");
		}
	}

	static class EventTime {
		public String start_time;
		public String end_time;
		public String stopSign_time;
		public String current_time;
	}
}

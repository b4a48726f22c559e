package com.fenvatix.newframe.bean;

import org.json.JSONObject;

/**
 * A session of a right that can be reserved; open "0" is not open yet, full "1" has no places left.
 */
public class CalendarSlot {
	public String id;
	public String name;
	public String open;
	public String full;

	public CalendarSlot(JSONObject data) {
		id = data.optString("id");
		name = data.optString("name");
		open = data.optString("open");
		full = data.optString("full");
	}
}

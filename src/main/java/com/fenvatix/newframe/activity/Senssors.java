package com.fenvatix.newframe.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The share texts and links of an activity, and the day count between two of the server's times.
 */
class Senssors {

	/** The activity's page: its id and status. */
	static final String SHARE_EVENT = "http://www.learning-hub.example/share/event/%s/status/%s";

	/** The share text: the activity's name. */
	static final String SHARE_RIGHT = "一卡通权益：%s";

	static final int SHARE_AC_TYPE_NORMAL = 0;

	/**
	 * Whole days from time to now (both "yyyy-MM-dd HH:mm"), rounded down: 0 or more once time is
	 * reached, negative before it or when a time cannot be read.
	 */
	static long getDaysLong(String time, String now) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		try {
			return Math.floorDiv(format.parse(now).getTime() - format.parse(time).getTime(), 24L * 3600 * 1000);
		} catch (ParseException e) {
			return -1;
		} catch (NullPointerException e) {
			return -1;
		}
	}
}

package com.fenvatix.newframe.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Reports a named user action to the analytics service. */
public class EventTracker {

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}
}

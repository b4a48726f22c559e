/*
 * Polls for a notify message and shows it as a system notification. onStartCommand chooses by
 * intent action and by the message setting, and each branch re-arms the repeating alarm through
 * scheduleAlarm. The alarm restarts this service with autoGetMessageAction. fetchMessages sends
 * the request, MessageServiceHandler passes the reply to handleResult, and postNotification then
 * builds the notification before the service finishes.
 */
package com.fenvatix.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.app.baseStruct.MyService;
import com.fenvatix.baseData.message.NotifyMessageData;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.net.NetResponseHelp.MessageNetHandler;
import com.drasaVel.appinfo.SettingStore;

import java.util.Calendar;

public class MessageService extends MyService {

	public final String tag = "com.fenvatix.service.MessageService";

	/**
	 * The alarm intent is built with autoGetMessageAction, so alarm starts take the working-hours
	 * branch. getMessageAction fetches without that check.
	 */
	private static String getMessageAction = "com.fenvatix.service.MessageService.getmessage";
	private static String autoGetMessageAction = "com.fenvatix.service.MessageService.autogetmessage";

	/**
	 * The intervals are 600000 ms and 120000 ms, which is 10 and 2 minutes.
	 */
	private final int autoGetIntervalMs = 10*60*1000;
	private final int autoGetShortIntervalMs = 2 * 60*1000;

	private String appTitle;
	private Handler handler = new MessageServiceHandler(this);
	private MessageNetHandler messageNet;

	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean messageOn = SettingStore.getInstance().isMessageState();
		// A null intent skips all the logic and schedules no alarm.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// With messages off, the service finishes but still arms the next alarm, so the setting is
		// checked again on the next start.
		if (!messageOn) {
			finish();
			scheduleAlarm(false);
		} else if (autoGetMessageAction.equals(intent.getAction())) {
			scheduleAlarm(false);
			// 该工作时间
			if (isWorkingHours()) {
				fetchMessages();
			} else {
				finish();
			}
		} else if (getMessageAction.equals(intent.getAction())) {
			scheduleAlarm(false);
			fetchMessages();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 是否为消息接收工作时间
	 */
	private boolean isWorkingHours() {
		// Minutes since midnight are compared inclusively with 480 and 1290. For example, 21:30
		// gives 1290 and counts as working hours, while 21:31 gives 1291 and does not.
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int now = hour * 60 + minute;
		int startMinute = 480;// 8 * 60;
		int endMinute = 1290;// 21 * 60 + 30;
		if (now >= startMinute && now <= endMinute) {
			return true;
		}
		return false;
	}

	private void fetchMessages() {
		// Without a network, the service finishes without a request; the caller has already armed
		// the next alarm.
		if (!KeyboardUtils.isNetworkAvailable(this)) {
			finish();
			return;
		}
		if (messageNet == null) {
			messageNet = new MessageNetHandler(getNetControl());
		}
		messageNet.requestNotify(handler, null);
	}

	/**
	 * A null message neither posts a notification nor finishes the service here.
	 */
	void handleResult(NotifyMessageData notifyMessage) {
		if (notifyMessage != null) {
			postNotification(notifyMessage);
			finish();
		}
	}

	/**
	 * 消息通知
	 */
	private void postNotification(final NotifyMessageData notifyMessage) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling the fixed id first leaves at most one of these notifications showing.
		notificationManager.cancel(notificationId);
		scheduleAlarm(false);
		int icon = ResourceIds.drawable.ic_launcher;
		CharSequence tickerText = notifyMessage.title;
		long when = System.currentTimeMillis();
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		notification.when = when;
		// DEFAULT_ALL turns on the default sound, vibration and lights. FLAG_AUTO_CANCEL removes
		// the notification when it is tapped.
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Tapping the notification opens the intent that LinkRouter builds from the message's
		// href.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				LinkRouter.buildHrefLinkIntent(this, notifyMessage.href), 0);
		if (appTitle == null) {
			// The title is built once per service instance from the app name and then reused.
			appTitle = getResources().getString(ResourceIds.string.app_name) + "提醒您";
		}
		notification.setLatestEventInfo(this, appTitle, notifyMessage.content,
				pendingIntent);
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * The same id is used for both cancel and notify, so a new notification replaces the last one.
	 */
	private final int notificationId = 100;

	@Override
	public void onReleaseSource() {
	}

	/**
	 * The PendingIntent matches one made by an earlier call (same action, class and request code),
	 * so cancel removes any alarm already pending. Passing true only cancels; false also sets a
	 * new alarm, 120000 ms ahead if an activity is current and 600000 ms ahead otherwise.
	 */
	private void scheduleAlarm(boolean isFetchAgain) {
		Intent alarmIntent = new Intent(autoGetMessageAction);
		alarmIntent.setClass(this, MessageService.class);
		PendingIntent sender = PendingIntent.getService(this, 0, alarmIntent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
		if (!isFetchAgain) {
			int delay = autoGetIntervalMs;
			if (MyApplication.getApplication().currentActivity() != null) {
				// 如果活动界面还在，下次获取的间隔改短
				delay = autoGetShortIntervalMs;
			}
			// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
			long triggerAtTime = System.currentTimeMillis() + (long) delay;
			am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);
		}
	}
}

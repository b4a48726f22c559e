/*
 * Application subclass that holds process-wide state and gives global access through a static self
 * reference, which the constructor sets. Activity and service stack tracking goes to a manager
 * created in onCreate, so the push, pop and current methods fail with a null manager before
 * onCreate runs. onCreate also starts the map SDK and registers a receiver for two SDK actions. It
 * then reads the version code of a named package into localVersion and initialises the IM
 * provider. onReleaseSource is reached from popAllActivityExceptOne and onTerminate. It releases
 * the login manager and unregisters the receiver, and the isRelease flag limits it to one run.
 */
package com.fenvatix.app.baseStruct;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.fenvatix.main.WodeHomeFragment;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.login.LoginManager;

public class MyApplication extends Application {
	private static final String TAG = "MyApplication";
	private My_Activity_Service_Manager activity_Service_Manager = null;
	private static MyApplication myself;
	/**
	 * localVersion stays 0 when the package lookup in onCreate fails.
	 */
	public static int localVersion = 0, serverVersion = 80 * 256;
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";
	public boolean isshowNotifi = true;
	public static String downloadDir = "jj/";
	public static String chatToken = null;
	public final int notifiID = 0;

	public MyApplication() {
		myself = this;
	}

	// 通知
	public void cancel_Notification(boolean isHide) {
		NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notifiID);
		// With isHide true the notification is cancelled but isshowNotifi is kept; with false the
		// flag is also turned off.
		if (!isHide) {
			isshowNotifi = false;
		}
	}

	public Looper generate_BackLoop(String name) {

		if (name == null) {
			// A null name becomes the milliseconds since boot, giving a thread name such as
			// "MyApplication[123456]".
			name = "" + SystemClock.elapsedRealtime();
		}

		// Each call starts a new HandlerThread that this class never quits; getLooper blocks until
		// that thread has prepared its looper.
		HandlerThread mHandlerThread = new HandlerThread("MyApplication[" + name + "]");
		mHandlerThread.start();
		return mHandlerThread.getLooper();

	}

	public static MyApplication getApplication() {
		return myself;
	}

	/**
	 * Null falls back to the static instance; any other Application type fails the cast with
	 * ClassCastException.
	 */
	public static MyApplication getApplication(Application me) {
		if (me == null) {
			return myself;
		} else {
			return (MyApplication) me;
		}
	}

	public void pushActivity(Activity activity) {
		activity_Service_Manager.pushActivity(activity);
	}

	public void pushService(MyService service) {
		activity_Service_Manager.pushService(service);
	}

	public void popActivity(Activity activity) {
		activity_Service_Manager.popActivity(activity);
	}

	public void popService(MyService service) {
		activity_Service_Manager.popService(service);
	}

	public void popAllServiceExceptOne(Class<?> exceptClass) {
		activity_Service_Manager.popAllServiceExceptOne(exceptClass);
	}

	public Activity currentActivity() {
		return activity_Service_Manager.currentActivity();
	}

	public MyService currentService() {
		return activity_Service_Manager.currentService();
	}

	public void popAllActivityExceptOne(Class<?> exceptClass) {
		activity_Service_Manager.popAllActivityExceptOne(exceptClass);
		// After the stack is trimmed, app resources are released, and only the first such call
		// does anything.
		onReleaseSource();
	}

	public boolean isInfoComplete = false;

	// Cleared by the main screen's first creation, so the version check is asked once per process.
	public boolean firstLaunch = true;

	public WodeHomeFragment wode;

	public LoginManager mloginManager;
	public static boolean upDataUser;

	@Override
	public void onCreate() {
		super.onCreate();
		activity_Service_Manager = new My_Activity_Service_Manager();

		initMbMapManger();
		try {
			// Reads the version code of the named package, not necessarily the running one, into
			// the static field.
			localVersion = getApplicationContext().getPackageManager().getPackageInfo("com.fenvatix.familyeducation", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ImProviderFactory.create().init(this);
	}

	/**
	 * 百度地图广播接收器及注册状态
	 */
	private BaiduMapSDKReceiver mBaiduMapReceiver;
	private boolean isRegisterBaiduReceiver;

	// 初始化百度地图
	public void initMbMapManger() {
		SDKInitializer.initialize(this);

		try {
			// Both checks stop a second registration if initialisation runs again; registration
			// errors are logged and swallowed.
			if (!isRegisterBaiduReceiver && mBaiduMapReceiver == null) {
				android.content.IntentFilter intentFilter = new android.content.IntentFilter();
				intentFilter.addAction("permission check error");
				intentFilter.addAction("network error");
				mBaiduMapReceiver = new BaiduMapSDKReceiver();
				this.registerReceiver(mBaiduMapReceiver, intentFilter);
				isRegisterBaiduReceiver = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "百度地图注册广播出错！");
			e.printStackTrace();
		}
	}

	/**
	 * 百度地图广播接收器
	 */
	public class BaiduMapSDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// Every received action is logged before it is matched.
			Log.d(TAG, "action: " + s);
			if (s.equals("permission check error")) {

			} else if (s.equals("network error")) {

			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		onReleaseSource();

	}

	private boolean isRelease;

	private void onReleaseSource() {
		// Only the first call from popAllActivityExceptOne or onTerminate does anything.
		if (isRelease) return;
		isRelease = true;
		if (mloginManager != null) {
			mloginManager.release();
		}

		if (mBaiduMapReceiver != null) {
			// Clearing the flag and nulling the receiver lets initMbMapManger register a fresh one
			// later.
			isRegisterBaiduReceiver = false;
			try {
				// An unregister failure is logged, and the reference is still dropped afterwards.
				this.unregisterReceiver(mBaiduMapReceiver);
			} catch (Exception e) {
				Log.i(TAG, "百度地图取消注册广播出错！");
				e.printStackTrace();
			}
			mBaiduMapReceiver = null;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}

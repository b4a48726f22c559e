/*
 * Settings page hosted by PersonUGCActivity. It wires the push switch, account binding, feedback,
 * help, about, version check and phone-change rows to small listener classes, which call back into
 * its package-private members, and it adds a logout footer for a logged-in user. A version check
 * flows from requestData to CheckVersionHandler to showUpgradeDialog; confirming the dialog starts
 * UpdateDownloadTask. That task must call showDownloadNotification before downloadFile, because
 * downloadFile redraws the notification fields created there.
 */
package com.fenvatix.wode.ugcFragment;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.requstData.UpdateVersionResult;
import com.fenvatix.ui.MyView.SlideButton;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.fenvatix.net.http.ApiHost;

public class PersonSetPageFragment extends MyFragment {

	/**
	 * Packs the user and share into the arguments under "user" and "share"; onCreate reads back
	 * only "user", and a null user hides the account and phone rows.
	 */
	public static PersonSetPageFragment newInstance(FollowUser followUser,
			ShareInfoData share) {
		PersonSetPageFragment f = new PersonSetPageFragment();
		Bundle b = new Bundle();
		b.putParcelable("share", share);
		b.putParcelable("user", followUser);
		f.setArguments(b);
		return f;
	}

	final public String fragmentTag = "com.fenvatix.wode.ugcFragment.PersonSetPageFragment";

	private View rootView;
	private PageFrame titleBar;

	private RelativeLayout bindAccountLayout;

	private PersonCenterNetResponseHelp netHelper;

	PersonUGCActivity activity;
	private NetTask requestTask;
	private FollowUser user;
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException under any other host, and getPageFrame and showToast
		// are called on PersonUGCActivity.
		activity = (PersonUGCActivity) getActivity();
		titleBar = activity.getPageFrame();
		Bundle bundle = getArguments();
		if (bundle != null) {
			user = bundle.getParcelable("user");
		}
		if (user != null)
			phone = user.mobile;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fh20_wode_set_layout, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		setupLogoutButton();
		// Asks the server for the current push state; the reply goes to LoginSwitchHandler, which
		// may redraw the switch that bindViews set from local storage.
		new CommNetResponseHelp(activity).getPushSwitch(settingHandler, null);
	}

	private void bindViews(View rootView) {

		SlideButton pushSwitch = (SlideButton) rootView
				.findViewById(R.id.sidebutton);
		// The slide's state is the inverse of the stored message state: stored true gives
		// setState(false) and the default background, the same mapping PushSwitchListener uses.
		boolean currentState = SettingStore.getInstance().isMessageState();
		View greenBack = rootView.findViewById(R.id.sidebutton_back);
		pushSwitch.SetOnChangedListener(new PushSwitchListener(this, greenBack));
		pushSwitch.setState(!currentState);
		greenBack
				.setBackgroundResource(currentState ? R.drawable.fh20_wode_slidebutton_default
						: R.drawable.fh20_wode_slidebutton_press);

		bindAccountLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_bindaccount);
		bindAccountLayout.setOnClickListener(new AccountBindClickListener(this));

		View leaveMessageGroup = rootView.findViewById(R.id.ll_feedback);

		leaveMessageGroup.setOnClickListener(new FeedbackClickListener(this));
		View helpGroup = rootView
				.findViewById(R.id.fh20_wode_help_choosegroup);
		View viewGroup20 = rootView.findViewById(R.id.fh20_wode_set_aboutus);
		View checkUpdateGroup = rootView
				.findViewById(R.id.fh20_wode_help_checkupdate);
		TextView tv_curVersion = (TextView) checkUpdateGroup
				.findViewById(R.id.fh20_wode_help_currentVersion);
		View changeMyPhoneGroup = rootView
				.findViewById(R.id.fh20_wode_changemy_phone_group);
		TextView tv_phone = (TextView) changeMyPhoneGroup
				.findViewById(R.id.fh20_wode_changemy_phone);

		// With a user, the bind and phone rows show, and the number is set only when mobile is
		// non-empty. Role 3 hides the inner phone view group while the row itself stays visible.
		if (user != null) {
			bindAccountLayout.setVisibility(View.VISIBLE);
			changeMyPhoneGroup.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(user.mobile))
				tv_phone.setText(phone);
			switch (user.role) {
			case 3:
				rootView.findViewById(R.id.fh20_wode_changemy_phone_viewgroup)
						.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		} else {
			changeMyPhoneGroup.setVisibility(View.GONE);
			bindAccountLayout.setVisibility(View.GONE);
		}

		tv_curVersion.setText(RequestSigner.getClientInfo().getVersionName());

		// One listener serves all four rows and tells them apart by view identity, so these exact
		// instances must be passed.
		SettingsClickListener settingsClickListener = new SettingsClickListener(
				this, helpGroup, viewGroup20, checkUpdateGroup,
				changeMyPhoneGroup);
		helpGroup.setOnClickListener(settingsClickListener);
		viewGroup20.setOnClickListener(settingsClickListener);
		checkUpdateGroup.setOnClickListener(settingsClickListener);
		changeMyPhoneGroup.setOnClickListener(settingsClickListener);

	}

	/**
	 * Called by LoginSwitchHandler with the server's state; it repeats the inverted mapping, e.g.
	 * true gives setState(false) and the default drawable.
	 */
	void updateSlideButton(boolean currentState) {
		SlideButton pushSwitch = (SlideButton) rootView
				.findViewById(R.id.sidebutton);
		View greenBack = rootView.findViewById(R.id.sidebutton_back);
		pushSwitch.setState(!currentState);
		greenBack
				.setBackgroundResource(currentState ? R.drawable.fh20_wode_slidebutton_default
						: R.drawable.fh20_wode_slidebutton_press);
	}

	/**
	 * Version-check replies go to CheckVersionHandler; settingHandler is package-visible because
	 * PushSwitchListener passes it to setPushSwitch.
	 */
	private Handler netHandler = new CheckVersionHandler(this);
	Handler settingHandler = new LoginSwitchHandler(this);

	final void requestData() {
		// Cancelling a running check before starting another keeps at most one version request in
		// requestTask, which onReleaseSource also cancels.
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
		if (netHelper == null) {
			netHelper = new PersonCenterNetResponseHelp(this.activity);
		}
		requestTask = netHelper.checkVersionUpgrade(netHandler, null);
	}

	public void showUpgradeDialog(UpdateVersionResult result) {
		Log.i("wqt", "checkVersion...返回版本数据解析，result.isUpgrade = "
				+ result.isUpgrade);
		// Nothing is shown when no upgrade is available; confirming starts downloadTask through
		// DialogConfirmListener, and cancelling only dismisses.
		if (result.isUpgrade) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle("软件升级").setMessage("发现新版本,建议立即更新使用.")
					.setPositiveButton("更新", new DialogConfirmListener(this))
					.setNegativeButton("取消", new DialogCancelListener(this));

			// 通过Builder创建一个AlertDialog
			AlertDialog alertDialog = builder.create();
			// 显示对话框
			alertDialog.show();
		}
	}

	private void setupLogoutButton() {
		if (!TextUtils
				.isEmpty(RequestSigner.getLoginInfo().getUserId()))

		{
			titleBar.addFooter(30, 1);
			TextView tv = titleBar.getFooterCenterButton();

			tv.setText(R.string.fh54_wode_logoutmenu);
			tv.setBackgroundResource(R.drawable.fh20_angle30_f8_ba_rect_selector);
			tv.setOnClickListener(new LogoutClickListener(this));

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode: only 300 with an intent is handled, and an
		// empty "phoneNume" extra leaves phone and its text unchanged.
		switch (resultCode) {
		case 300: {
			if (data != null) {
				String strPhone = data.getStringExtra("phoneNume");
				TextView tv_phone = (TextView) rootView
						.findViewById(R.id.fh20_wode_changemy_phone);
				if (!TextUtils.isEmpty(strPhone)) {
					phone = strPhone;
					tv_phone.setText(phone);
				}

			}

			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onReleaseSource() {
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
	}

	/**
	 * 显示下载进度
	 */
	RemoteViews notificationView;
	/**
	 * These fields are created by showDownloadNotification and reused by downloadFile to redraw
	 * progress in the same notification.
	 */
	NotificationManager notificationManager;
	String updateDir;
	Notification notification;
	private Intent intent;
	/**
	 * Receives what 1 after a successful download and what 0 after a failure, both sent by
	 * UpdateDownloadTask.
	 */
	final Handler downloadHandler = new DownloadHandler(this);
	PendingIntent pendingIntent;

	public void showDownloadNotification() {
		notificationManager = (NotificationManager) getActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notificationView = new RemoteViews(getActivity().getPackageName(),
				R.layout.notification_item);
		notificationView.setTextViewText(R.id.notificationTitle, "正在下载");
		notificationView.setTextViewText(R.id.notificationPercent, "0%");
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0,
				false);
		notification.contentView = notificationView;
		// Tapping the notification reopens PersonUGCActivity; FLAG_ACTIVITY_SINGLE_TOP reuses it
		// when it is already on top instead of stacking a copy.
		intent = new Intent(getActivity(), PersonUGCActivity.class);
		// The host's own extras (Type 900, user, share) reopen this settings page.
		intent.putExtras(getActivity().getIntent());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);
	}

	Runnable downloadTask = new UpdateDownloadTask(this);

	/**
	 * Every progress update notifies with this id, so one notification is replaced rather than new
	 * ones added.
	 */
	int notificationId = 0;

	/**
	 * 下载文件
	 * 
	 * @param url
	 *            远程URL
	 * @param filepath
	 *            本地路径
	 * @return 下载的数据大小
	 */
	public long downloadFile(String url, String filepath) throws Exception {
		// The URL passes through ApiHost.apply before the connection opens; connecting and reading
		// each time out after 10 seconds.
		HttpURLConnection urlcon = (HttpURLConnection) new URL(ApiHost.apply(url))
				.openConnection();
		urlcon.setConnectTimeout(10000);
		urlcon.setReadTimeout(10000);

		// The content length is read before the status check, and only 404 is rejected; any other
		// status goes on to read the body.
		int filesize = urlcon.getContentLength();
		if (urlcon.getResponseCode() == 404) {
			throw new Exception("fail!");
		}
		InputStream is = null;
		FileOutputStream fs = null;
		int sum = 0;
		try {
			is = urlcon.getInputStream();
			fs = new FileOutputStream(filepath, false);
			byte[] buffer = new byte[1024];
			int len;
			int percent10 = 0;
			while ((len = is.read(buffer)) != -1) {
				fs.write(buffer, 0, len);
				sum += len;
				// the notification advances in steps of 5%
				if (percent10 != 0) {
					// The 100L makes the product long, so sum * 100 cannot overflow int on large
					// files. Take a filesize of 100000: the first 1024 bytes show 5%, because
					// percent10 is 0 and skips this check. 10% appears once sum reaches 10000,
					// since cu is then 10 and 10 - 5 is no longer below 5.
					int cu = (int) (sum * 100L / filesize);
					if (cu - 5 < percent10) {
						continue;
					}
				}
				// Each update adds exactly 5 even when cu jumped further, so a large chunk still
				// moves the bar one step.
				percent10 = percent10 + 5;
				notificationView.setTextViewText(R.id.notificationPercent,
						percent10 + "%");
				notificationView.setProgressBar(R.id.notificationProgress,
						100, percent10, false);
				notificationManager.notify(notificationId, notification);

			}
		} finally {
			// The connection is dropped first, then the input closes; the output closes in an
			// inner finally, so it runs even if is.close throws.
			if (urlcon != null) {
				urlcon.disconnect();
			}
			try {
				if (is != null) {
					is.close();
				}
			} finally {
				if (fs != null) {
					fs.close();
				}
			}
		}
		return sum;
	}
}

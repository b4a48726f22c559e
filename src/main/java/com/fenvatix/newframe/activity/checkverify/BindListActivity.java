/*
 * Shows which WeChat, Weibo and QQ accounts and which mobile number are bound to the user, and
 * starts binding a platform when its row is tapped. onCreate inflates the layout, finds the rows,
 * attaches click listeners and calls refreshData. refreshData shows the loading view and POSTs to
 * the bind-status URL with a BindStatusCallback. Binding goes through ShareHelper.authorize with
 * the shared bindCallback, after a type code is stored in accountType; postAccount later sends
 * that code with the account id. The package-private final methods can be called by the helper
 * listener and callback classes, each of which receives this activity.
 */
package com.fenvatix.newframe.activity.checkverify;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.AccountApiUrls;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.activity.login.ShareHelper;
import com.fenvatix.newframe.bean.UserBindInfo;
import com.fenvatix.newframe.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BindListActivity extends MybaseActivity {

	private View contentView;
	private RelativeLayout wechatLayout;
	private RelativeLayout weiboLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout mobileLayout;
	private TextView wechatStatusView;
	private TextView weiboStatusView;
	private TextView qqStatusView;
	private TextView mobileTextView;
	private final String wechatAppId = "YOUR_WECHAT_APP_ID";
	private final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
	BindListActivity activity;
	UserBindInfo userBindInfo;
	/**
	 * Type code sent with the bind request. bindSina, doBindWechat and bindQq set it just before
	 * authorizing, so postAccount reports whichever platform was chosen last: "3", "5" or "2" as
	 * set below.
	 */
	private String accountType;
	/**
	 * Built once in the constructor, so every authorize call shares one listener.
	 */
	private ShareHelper.ShareListener bindCallback;

	public BindListActivity() {
		bindCallback = new BindResultCallback(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;

		contentView = inflater.inflate(R.layout.activity_bindlist,
				getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		setListeners();
		refreshData();
	}

	protected void initViews() {
		setCenterText("\u7ed1\u5b9a\u8d26\u53f7");
		setLeftButton(R.layout.fh41_backbutton, new BindListBackListener(this));
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat);
		weiboLayout = (RelativeLayout) findViewById(R.id.rl_weibo);
		qqLayout = (RelativeLayout) findViewById(R.id.rl_qq);
		mobileLayout = (RelativeLayout) findViewById(R.id.rl_mobile);
		wechatStatusView = (TextView) findViewById(R.id.tv_wechat_status);
		weiboStatusView = (TextView) findViewById(R.id.tv_weibo_status);
		qqStatusView = (TextView) findViewById(R.id.tv_qq_status);
		mobileTextView = (TextView) findViewById(R.id.tv_mobile);
	}

	protected void refreshData() {
		showLoading();
		requestBindStatus();
	}

	final void requestBindStatus() {
		RequestParams params = new RequestParams();
		params.send(HttpRequest.HttpMethod.POST, ApiUrls.getBindStatusUrl(),
				new BindStatusCallback(this));
	}

	private void setListeners() {
		mobileLayout.setOnClickListener(new MobileClickListener(this));
		wechatLayout.setOnClickListener(new WechatClickListener(this));
		qqLayout.setOnClickListener(new QqClickListener(this));
		weiboLayout.setOnClickListener(new WeiboClickListener(this));
	}

	final void bindSina() {
		// Authorization runs only when the status has not loaded yet or the Weibo flag is anything
		// but "1". With weiboBound equal to "1", a tap does nothing.
		if (userBindInfo == null || !"1".equals(userBindInfo.weiboBound)) {// 微博未绑定
			accountType = "3";
			ShareHelper.authorize(activity, SHARE_MEDIA.SINA, bindCallback);
		}
	}

	final void bindWechat() {
		// Unlike the Weibo and QQ paths, this one does not read userBindInfo, so it authorizes
		// whatever the WeChat flag holds.
		doBindWechat();
	}

	private void doBindWechat() {
		accountType = "5";
		ShareHelper.authorize(activity, SHARE_MEDIA.WEIXIN, bindCallback);
	}

	final void bindQq() {
		// Same rule as Weibo: with qqBound equal to "1", a tap does nothing.
		if (userBindInfo == null || !"1".equals(userBindInfo.qqBound)) {// qq未绑定
			accountType = "2";
			ShareHelper.authorize(activity, SHARE_MEDIA.QQ, bindCallback);
		}
	}

	final void refreshBindStatus() {
		// Each platform label changes only when its flag equals "1"; any other value leaves the
		// text the layout started with.
		if (userBindInfo != null && "1".equals(userBindInfo.wechatBound))
			wechatStatusView.setText("\u5df2\u7ed1\u5b9a");
		if (userBindInfo != null && "1".equals(userBindInfo.weiboBound))
			weiboStatusView.setText("\u5df2\u7ed1\u5b9a");
		if (userBindInfo != null && "1".equals(userBindInfo.qqBound))
			qqStatusView.setText("\u5df2\u7ed1\u5b9a");
		mobileTextView.setText(userBindInfo.mobile);
	}

	private void postAccount(String uid) {
		// dialog comes from the base class and may be absent, hence the null check.
		if (null != dialog)
			dialog.show();
		RequestParams params = new RequestParams();
		// uid goes out as "account" next to the stored accountType, so accountType must be set by
		// an earlier bind call. AccountPostCallback handles the reply.
		params.addParam("account", uid);
		params.addParam("type", accountType);
		params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.getBindAccountUrl(),
				new AccountPostCallback(this));
	}

	final void showLoadError(String msg) {

		// The content state is restored before showError, and AccountVerifyCallback is passed as
		// its handler.
		showContent();
		showError(new AccountVerifyCallback(this), msg);
	}

	final void reload() {
		// Same sequence as refreshData, exposed as a final package-private method for the helper
		// classes.
		showLoading();
		requestBindStatus();
	}
}

/*
 * Shows which WeChat, Weibo and QQ accounts and which mobile number are bound to the user, and
 * starts binding for a platform from its row. onCreate builds the title bar and rows, wires one
 * listener per row, sets up the Umeng social service and then requests the bind status, whose
 * callback fills bindInfo and the labels. A bind click stores a type code in bindType and runs
 * that platform's login; the shared shareCallback then posts the account with that type, and a
 * successful post reloads the status.
 */
package com.fenvatix.newframe.checkverify;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.net.response.BaseUrls;
import com.fenvatix.newframe.bean.BindStatus;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.socialShare.QqLoginTools;
import com.fenvatix.socialShare.SocialShareManager;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obvivo.PageFrame;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class BindListActivity extends MyFragmentActivity {

	private PageFrame titleBar;
	private RelativeLayout wechatRow;
	private RelativeLayout weiboRow;
	private RelativeLayout qqRow;
	private RelativeLayout mobileRow;
	UMSocialService umSocialService;
	/**
	 * Null until the first bind-status response arrives, and bindSina and bindQq do nothing while
	 * it is null; "1" in a result field marks that platform as bound.
	 */
	BindStatus bindInfo;
	private TextView wechatStatus;
	private TextView weiboStatus;
	private TextView qqStatus;
	private TextView mobileText;
	/**
	 * Type code sent as "type" by requestBindAccount: "2" for QQ, "3" for Weibo, "5" for WeChat.
	 * It must be set before the login starts, because the result callback reads it only
	 * afterwards.
	 */
	private String bindType;

	private final String wechatAppId = "YOUR_WECHAT_APP_ID";
	private final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleBar = PageFrame.create(this, getLayoutInflater(), null);
        titleBar.showContentById(R.layout.activity_bindlist);
        titleBar.setCenterTitleText("绑定账号");
        titleBar.setLeftBackButton(new BackClickListener(this));

        // Views are found before listeners are attached, since setClickListeners dereferences the
        // rows.
        bindViews();
        setClickListeners();

        initUmengSocial();
	}

	private void bindViews() {
		wechatRow = (RelativeLayout) findViewById(R.id.rl_wechat);
		weiboRow = (RelativeLayout) findViewById(R.id.rl_weibo);
		qqRow = (RelativeLayout) findViewById(R.id.rl_qq);
		mobileRow = (RelativeLayout) findViewById(R.id.rl_mobile);
		wechatStatus = (TextView) findViewById(R.id.tv_wechat_status);
		weiboStatus = (TextView) findViewById(R.id.tv_weibo_status);
		qqStatus = (TextView) findViewById(R.id.tv_qq_status);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
	}

	private void setClickListeners() {
		mobileRow.setOnClickListener(new PhoneBindClickListener(this));
		wechatRow.setOnClickListener(new WechatBindClickListener(this));
		qqRow.setOnClickListener(new QqBindClickListener(this));
		weiboRow.setOnClickListener(new WeiboBindClickListener(this));
	}

	final void bindSina() {
		// Skips the login when the status has not loaded yet or Weibo is already bound.
		if (bindInfo != null && !"1".equals(bindInfo.wbBindResult)) {
			bindType = "3";
			SocialShareManager.authorizeMedia(this, SHARE_MEDIA.SINA, shareCallback);
		}
	}

	final void bindWechatIfInstalled() {
		// 10086 is the request code of the WeChat SSO handler
		if (umSocialService.getConfig().getSsoHandler(10086)
				.isClientInstalled()) {
			oauthWechat();
		} else
			showToast("您尚未安装微信");
	}

	/**
	 * Unlike QQ and Weibo, this path does not consult bindInfo; OauthAuthListener fetches the
	 * WeChat profile and OauthDataListener finally calls shareCallback.
	 */
	private void oauthWechat() {
		bindType = "5";
		umSocialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new OauthAuthListener(this));
	}

	final void bindQq() {
		if (bindInfo != null && !"1".equals(bindInfo.qqBindResult)) {
			bindType = "2";
			new QqLoginTools(BindListActivity.this).login(shareCallback);
		}
	}

	private void initUmengSocial() {
		umSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// Registers the WeChat handler with the social SDK, which the WeChat authorization in
		// oauthWechat relies on.
		UMWXHandler wxHandler = new UMWXHandler(this, wechatAppId, wechatAppSecret);
		wxHandler.addToSocialSDK();
		loadBindInfo();
	}

	final void loadBindInfo() {
		ApiRequest request = new ApiRequest();
		request.send(HttpRequest.HttpMethod.POST, ActivityUrls.getBindAccountList(), new BindInfoCallback(this));
	}

	/**
	 * Only switches labels to the bound text; a platform whose result is not "1" keeps its layout
	 * text.
	 */
	final void refreshBindStatus() {
		if ("1".equals(bindInfo.wxBindResult))
			wechatStatus.setText("已绑定");
		if ("1".equals(bindInfo.wbBindResult))
			weiboStatus.setText("已绑定");
		if ("1".equals(bindInfo.qqBindResult))
			qqStatus.setText("已绑定");
		mobileText.setText(bindInfo.mobile);
	}

	/**
	 * resultStr is the third-party uid read by LoginResultCallback, and the type is whatever the
	 * bind method that started this flow stored in bindType.
	 */
	final void requestBindAccount(String resultStr) {
		ApiRequest request = new ApiRequest();
		request.addParam("account", resultStr);
		request.addParam("type", bindType);
		request.send(HttpRequest.HttpMethod.POST, BaseUrls.bindAccountUrl(), new BindSubmitCallback(this));
	}

	/**
	 * One listener serves all three platforms, so bindType alone tells the server which platform
	 * the uid belongs to.
	 */
	SocialShareManager.ShareResultListener shareCallback = new LoginResultCallback(this);

	@Override
    public void onReleaseSource() {
    }
}

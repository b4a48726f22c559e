/*
 * Shared result listener for the QQ, Weibo and WeChat logins: it ignores the map it receives,
 * reads the third-party uid saved in SettingStore and has BindListActivity post it as the account
 * to bind.
 */
package com.fenvatix.newframe.checkverify;

import com.fenvatix.socialShare.SocialShareManager;
import com.drasaVel.appinfo.SettingStore;

import java.util.HashMap;

class LoginResultCallback implements SocialShareManager.ShareResultListener {

	final BindListActivity activity;

	LoginResultCallback(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(HashMap<String, String> map) {
		String resultStr = SettingStore.getInstance().getThirdPartyUid();
		SettingStore.getInstance().getLoginType();
		activity.requestBindAccount(resultStr);
	}
}

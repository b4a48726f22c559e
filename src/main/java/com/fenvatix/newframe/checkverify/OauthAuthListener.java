/*
 * Receives the outcome of the WeChat authorization started by BindListActivity.oauthWechat. On
 * completion it asks the social service for the WeChat profile, handing itself to
 * OauthDataListener so that listener can reach the activity; errors and cancellations only show a
 * short toast and end the flow.
 */
package com.fenvatix.newframe.checkverify;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class OauthAuthListener implements SocializeListeners.UMAuthListener {

	final BindListActivity activity;

	OauthAuthListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SocializeException error, SHARE_MEDIA platform) {
		Toast.makeText(activity.getMyContext(), "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		activity.umSocialService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new OauthDataListener(this));
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
	}
}

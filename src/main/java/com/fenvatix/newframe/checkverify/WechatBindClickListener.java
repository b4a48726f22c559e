/*
 * Starts the WeChat bind flow from the WeChat row; the activity first checks that the WeChat
 * client is installed.
 */
package com.fenvatix.newframe.checkverify;

import android.view.View;

class WechatBindClickListener implements View.OnClickListener {

	final BindListActivity activity;

	WechatBindClickListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindWechatIfInstalled();
	}
}

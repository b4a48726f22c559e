/*
 * Updates the verify-code button from countdown messages whose what field holds the seconds left:
 * 0 re-enables the button and restores its label, any other value, e.g. 42, shows "42秒".
 */
package com.fenvatix.newframe.checkverify;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final CheckVerfiyActivity activity;

	CountdownHandler(CheckVerfiyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			activity.getVerifyButton.setEnabled(true);
			activity.getVerifyButton.setText("验证");
		} else {
			activity.getVerifyButton.setText(msg.what + "秒");
		}
	}
}

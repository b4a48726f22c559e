/*
 * Handles network replies for CheckVerifyActivity. It first stops and clears any background job,
 * so the progress ends even for codes it ignores. It then branches on arg2.
 */
package com.drasaVel.Register;

import android.os.Handler;
import android.os.Message;

class CheckVerifyHandler2 extends Handler {
	final CheckVerifyActivity activity;
	CheckVerifyHandler2(CheckVerifyActivity mActivity){
		this.activity=mActivity;
	}
	@Override
	@SuppressWarnings(value={"unchecked"})
	public void handleMessage(Message msg) {
		if (activity.backgroundJob != null) {
			activity.backgroundJob.stop();
			activity.backgroundJob = null;
		}
		com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder result = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
		// For 998 it picks by what: 30 shows the content fragment and 80 finishes the activity.
		// For 997 and 999 it toasts the reply's data as a string.
		switch (msg.arg2) {
		case 998:
			switch (msg.what) {
			case 30:
				activity.showContentFragment();
				break;
			case 80:
				activity.finish();
				break;
			}
			break;
		case 997:
		case 999:
			activity.showToast((String) result.data);
			break;
		}
	}
}

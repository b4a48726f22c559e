/*
 * Handles the publish reply on the handler's thread and ignores it once the activity is destroyed.
 * Otherwise it first closes the running background job. With arg2 998 the data is a Long: 0 shows
 * a failure toast, and any other value shows success, sets an OK result and finishes the activity.
 * With 999 the data is an error text to toast.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PublishFragmentHandler extends Handler {
	final PublishFragment fragment;

	PublishFragmentHandler(PublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.activity.isDestroy()) {
			return;
		}
		fragment.cancelBackgroundJob();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:
			// Unboxing requires holder.data to be a non-null Long.
			if ((Long) holder.data == 0) {
				fragment.activity.showToast("发布失败");
				break;
			}
			// A made post finishes the activity with an OK result.
			fragment.activity.showToast("发布成功");
			fragment.activity.setResultOk();
			fragment.activity.finish();
			break;
		case 999:
			fragment.activity.showToast((String) holder.data);
			break;
		}
	}
}

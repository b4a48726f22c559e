/*
 * Handles network replies for PutongPublishFragment on the looper it was created on. It drops
 * replies once the activity is destroyed, otherwise cancels pending tasks and reports success or
 * failure by toast.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Handler;
import android.os.Message;

class PublishHandler2 extends Handler {

	final PutongPublishFragment owner;

	PublishHandler2(PutongPublishFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		if (owner.activity.isDestroy()) {
			return;
		}

		owner.cancelTasks();
		com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder response = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
		// arg2 998 carries a result whose data is an Integer for what 404 or 405; a value of 1
		// toasts success, sets the OK result and finishes the activity. Other what values are
		// ignored. arg2 999 carries a message string that is shown as it is.
		switch (msg.arg2) {
			case 998:
				switch (msg.what) {
					case 404:
					case 405:
						boolean success = ((Integer) response.data) == 1;
						if (!success) {
							owner.activity.showToast("发布失败");
							break;
						}
						owner.activity.showToast("发布成功");
						owner.activity.setResultOk();
						owner.activity.finish();
						break;
				}
				break;
			case 999:
				owner.activity.showToast((String) response.data);
				break;
		}
	}

}

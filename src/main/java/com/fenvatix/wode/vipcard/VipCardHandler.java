package com.fenvatix.wode.vipcard;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.MyVipCardData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

/**
 * Handles replies for VipCardFragment, always cancelling the background job first. On 997 or 999
 * it toasts the message and shows a retryable error page only before any content exists; on 998 it
 * passes the card data to showCard.
 */
class VipCardHandler extends Handler {
	final VipCardFragment fragment;

	VipCardHandler(VipCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseHolder holder = (ResponseHolder) msg.obj;
		fragment.viewHelper.cancelBackgroundJob();
		switch (msg.arg2) {
		case 997:
		case 999:
			fragment.activity.showToast((String) holder.data);
			if (fragment.rootView == null) {
				fragment.viewHelper.showError(new ReloadCallback(this),
						(String) holder.data);
			}
			break;
		case 998:
			fragment.showCard((MyVipCardData) holder.data);
			break;

		default:
			break;
		}

	}

}

/*
 * Receives network replies for MessageService on a Handler. For messages whose arg2 is 998, it
 * hands the NotifyMessageData to the service's handleResult; it ignores all other values.
 */
package com.fenvatix.service;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.message.NotifyMessageData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class MessageServiceHandler extends Handler {
	final MessageService service;

	MessageServiceHandler(MessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so obj must be a ResponseHolder or null on every
		// message, including those that are ignored.
		BaseNetResponseHelp.ResponseHolder netResonseData = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:
			NotifyMessageData data = (NotifyMessageData) netResonseData.data;
			this.service.handleResult(data);
			break;
		default:
			break;
		}
	}
}

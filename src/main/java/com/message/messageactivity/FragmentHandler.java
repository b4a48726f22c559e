/*
 * Passes the message-list reply to the fragment. On 998 the holder's data goes on as a
 * MessageList, and on 997 or 999 as an error string. completeRefresh runs after every code,
 * unknown ones included.
 */
package com.message.messageactivity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.message.MessageList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class FragmentHandler extends Handler {
	final MessageFragment fragment;
	FragmentHandler( MessageFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998://请求成功
			MessageList list = (MessageList) holder.data;
			fragment.handleMessageList(list);
			break;
		case 997://请求失败
		case 999:
			fragment.showError((String) holder.data);
			break;
		}
		fragment.completeRefresh();
	}	
}

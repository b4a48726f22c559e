/*
 * Delivers network results to the activity on the handler's thread. A message whose arg2 is 998
 * carries a MyGroupNameList in its ResponseHolder, which is passed to setGroupData. Other arg2
 * values are ignored.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.MyGroupNameList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PublishActivityHandler extends Handler {
	final PublishActivity activity;

	PublishActivityHandler(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:
			activity.setGroupData((MyGroupNameList) holder.data);
			break;
		}
	}
}

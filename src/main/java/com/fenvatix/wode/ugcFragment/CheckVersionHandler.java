/*
 * Turns the reply to the version check sent by PersonSetPageFragment.requestData into UI. For arg2
 * 998 with what 889, it casts holder.data to UpdateVersionResult and passes it to
 * showUpgradeDialog. For arg2 999 it shows the save-failure toast unless what is 407.
 */
package com.fenvatix.wode.ugcFragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.requstData.UpdateVersionResult;
import com.fenvatix.c.ResourceIds;

class CheckVersionHandler extends Handler{
	final PersonSetPageFragment owner;
	CheckVersionHandler(PersonSetPageFragment fragment){
		owner=fragment;
	}
	@Override
	public void handleMessage(Message msg) {

		// msg.obj is cast before arg2 is checked, so every message sent here must carry a
		// ResponseHolder or null.
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:

			switch (msg.what) {
			case 889:
				Log.i("wqt", "检查版本返回数据...");
				UpdateVersionResult result = (UpdateVersionResult) holder.data;
				owner.showUpgradeDialog(result);
				break;

			default:
				boolean status = (Boolean) holder.tag;
				break;
			}
			break;
		case 999:
			if (msg.what != 407) {
				owner.activity.showToast(ResourceIds.string.fh20_wode_save_fail);
			}
			break;
		}
	}
	
}

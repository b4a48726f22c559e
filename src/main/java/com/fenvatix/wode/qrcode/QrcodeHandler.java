/*
 * Receives the person-record reply for QrcodeFragment and always clears the loading view first.
 * arg2 997 or 999 shows a failure toast and closes the fragment; 998 with what 1601 hands the card
 * data to showData.
 */
package com.fenvatix.wode.qrcode;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvatix.baseData.person.MyCardInfoData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class QrcodeHandler extends Handler {

	private final QrcodeFragment fragment;

	QrcodeHandler(QrcodeFragment activity) {
		super();
		this.fragment = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.viewHelper.showContentOnly();
		ResponseHolder holder = (ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			Toast.makeText(fragment.activity, "数据请求失败", Toast.LENGTH_LONG).show();
			fragment.finish();
			break;
		case 998:
			switch (msg.what) {
			case 1601:
				fragment.showData((MyCardInfoData) holder.data);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

	}

}

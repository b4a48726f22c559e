/*
 * Receives messages posted by GridAdapter.sendHeadImage and sets the bitmap on the holder's image
 * slot on this handler's thread; messages with any code other than 10 are ignored.
 */
package com.dradatro;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class HeadImageHandler extends Handler {
	final GridAdapter adapter;
	HeadImageHandler(GridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 10){
			Object[] datas = (Object[]) msg.obj;
			int position = (Integer) datas[0];
			Bitmap bitmap = (Bitmap) datas[1];
			((BaseListHolder)datas[2]).setHeadImage(bitmap,position,(Integer)datas[3]);
		}
	}

}

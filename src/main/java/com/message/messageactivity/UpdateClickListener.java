/*
 * Handles the dialog's Update button. It shows a toast and runs the fragment's download runnable
 * on a new thread, one thread per tap.
 */
package com.message.messageactivity;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener{
	final MessageFragment fragment;
	UpdateClickListener( MessageFragment fragment ){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.showToast("后台正在下载，请查看通知栏!");
		new Thread(fragment. downloadTask).start();//开启下载Apk的子线程
	}
	
}

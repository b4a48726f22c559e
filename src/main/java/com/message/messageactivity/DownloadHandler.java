/*
 * Reacts to the result that DownloadRunnable posts. When what is 1, it rebuilds the fragment's
 * shared notification so that tapping it opens the downloaded APK for installation. Any other
 * value leaves the notification unchanged.
 */
package com.message.messageactivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.wode.updatemanager.ApkStorage;

class DownloadHandler extends Handler {
	final MessageFragment fragment;
	DownloadHandler( MessageFragment fragment ){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
			case 1://下载成功安装的逻辑。
					Uri fileUri = Uri.fromFile(ApkStorage.apkFile);
					Intent openApkIntent = new Intent(Intent.ACTION_VIEW);
					openApkIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
					fragment.pendingIntent = PendingIntent.getActivity(fragment.getActivity(), 0, openApkIntent, 0);
					fragment.notification.setLatestEventInfo(fragment.getActivity(), fragment.appName, "下载成功，点击安装", fragment.pendingIntent);
					// Reusing notificationId replaces the progress notification instead of adding
					// a second one.
					fragment.notificationManager.notify(fragment.notificationId, fragment.notification);
				break;
			default:
				break;
		}
	}
}

/*
 * Takes DownloadTask's result on the handler's looper, rewrites the service's notification under
 * the same notificationId, and stops the service for every what value. On success the tap action
 * becomes a view of the stored APK with the package-archive MIME type. On failure it keeps the tap
 * action that showNotification set.
 */
package com.fenvatix.wode.updatemanager;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //下载成功
                //跳转
                Uri uri = Uri.fromFile(ApkStorage.apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Overwriting the manager's field means any later update of the notification keeps
                // this tap action.
                manager.pendingIntent = PendingIntent.getActivity(manager, 0, intent, 0);
                manager.notification.setLatestEventInfo(manager, manager.appName, "下载成功，点击安装", manager.pendingIntent);
                manager.notificationManager.notify(manager.notificationId, manager.notification);
                manager.stopSelf();
                break;
            case 0:  //下载失败
                manager.notification.setLatestEventInfo(manager, manager.appName, "下载失败", manager.pendingIntent);
                manager.notificationManager.notify(manager.notificationId, manager.notification);
                manager.stopSelf();
                break;
            default:
                manager.stopSelf();
        }
    }
}

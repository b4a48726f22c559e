/*
 * Handler that turns the owning fragment's download notification into an install prompt when it
 * receives message code 1. It builds a VIEW intent for the APK file in ApkStorage.apkFile, wraps
 * it in a PendingIntent stored on the fragment, and posts the fragment's notification again. Other
 * message codes are ignored.
 */
package com.fenvatix.wode.ugcFragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.wode.updatemanager.ApkStorage;

class DownloadHandler extends Handler{
    final PersonSetPageFragment owner;
    DownloadHandler(PersonSetPageFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Uri uri = Uri.fromFile(ApkStorage.apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                owner. pendingIntent = PendingIntent.getActivity(owner.getActivity(), 0,
                        installIntent, 0);
                owner.notification.setLatestEventInfo(owner.getActivity(), owner. updateDir,
                                "下载成功，点击安装", owner.pendingIntent);
                // Posting under the same notificationId replaces the existing notification instead
                // of adding a second one.
                owner.notificationManager.notify(owner.notificationId, owner.notification);
                break;
        }
    }
}

/*
 * Started service that downloads an APK and reports progress in a single notification.
 * onStartCommand reads the app_name extra, has ApkStorage prepare the target file, builds the
 * notification and starts a thread running DownloadTask, which calls download here. download
 * updates the shared remoteViews from that worker thread. UpdateHandler then rewrites the same
 * notification and stops the service. showNotification must run before download, because download
 * relies on remoteViews and notificationManager.
 */
package com.fenvatix.wode.updatemanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager extends Service {
    /**
     * Every notify call uses this id, so each call replaces the same notification instead of
     * adding another.
     */
    int notificationId = 0;
    String appName;
    PendingIntent pendingIntent;
    NotificationManager notificationManager;
    Notification notification;
    //定义布局文件
    RemoteViews remoteViews;
    //创建意图
    Intent intent;

    public UpdateManager() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appName = intent.getStringExtra("app_name");
        ApkStorage.prepare(appName);
        showNotification();
        startDownload();
        // A restart after the system kills the service hands the same intent back, app name and all.
        return START_REDELIVER_INTENT;
    }

    public void startDownload() {
        // A no-argument Handler binds to the looper of the thread running onStartCommand, so
        // results are handled there while the download runs on its own thread.
        UpdateHandler updateHandler = new UpdateHandler(this);
        Message m = new Message();
        new Thread(new DownloadTask(this,m,updateHandler)).start();
    }

    //显示通知栏
    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, "正在下载");
        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = remoteViews;
        final Class<PersonUGCActivity> cls =  com.fenvatix.wode.ugcFragment.PersonUGCActivity.class;
        intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);


    }

    /**
     * Streams the URL into saveFile in 1 KB chunks, overwriting earlier contents, and returns the
     * number of bytes written. Connect and read each time out after 10 seconds, and a 404 status
     * throws before any reading.
     */
    public long download(String downloadUrl, String saveFile) throws Exception {
        URL url = new URL(downloadUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        int contentLength = conn.getContentLength();
        if (conn.getResponseCode() == 404) {
            throw new Exception("fail!");
        }

        InputStream is = null;
        OutputStream fos = null;
        int downloadsize = 0;
        try {
            is = conn.getInputStream();
            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[1024];
            int readsize = 0;
            int lastper = 0;
            while ((readsize = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readsize);
                downloadsize = downloadsize + readsize;
                //更新进度栏
                if (lastper == 0 || downloadsize * 100L / contentLength - 5 >= lastper) {
                    lastper = lastper + 5;
                    remoteViews.setTextViewText(R.id.notificationPercent, lastper + "%");
                    remoteViews.setProgressBar(R.id.notificationProgress, 100, lastper, false);
                    notificationManager.notify(notificationId, notification);
                }
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // The nested finally closes the file stream even if closing the input stream throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
        return (long) downloadsize;
    }
}

/*
 * Runs on the worker thread started by UpdateManager.startDownload and downloads into
 * ApkStorage.apkFile. It then posts the shared Message to the handler, with what 1 after a
 * positive byte count or what 0 after any exception.
 */
package com.fenvatix.wode.updatemanager;

import android.os.Handler;
import android.os.Message;

class DownloadTask implements Runnable {
    final UpdateManager manager;
    final Message message;
    final Handler handler;

    DownloadTask(UpdateManager manager, Message message, Handler handler) {
        this.manager = manager;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            long downloadSize = manager.download("http://update.example/healthworld/data/download/healthworld_v1.0_beta_official.apk", ApkStorage.apkFile.toString());
            if (downloadSize > 0) {
                //下载成功
                message.what = 1;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //下载失败
            message.what = 0;
            handler.sendMessage(message);
        }
    }
}

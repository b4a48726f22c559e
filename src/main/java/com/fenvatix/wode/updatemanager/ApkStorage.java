/*
 * Picks where a downloaded APK is kept, in the app's download directory on external storage, and
 * creates that directory and an empty file there. It does this only while external storage is
 * mounted; otherwise dir and apkFile keep their earlier values, which are null before the first
 * successful call.
 */
package com.fenvatix.wode.updatemanager;

import android.os.Environment;

import com.fenvatix.app.baseStruct.MyApplication;

import java.io.File;
import java.io.IOException;

public class ApkStorage {

    public static File dir = null;
    public static File apkFile = null;

    public static void prepare(String appName) {
        String stage = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(stage)) {
            dir = new File(Environment.getExternalStorageDirectory() + "/" + MyApplication.downloadDir);
            apkFile = new File(dir + "/" + appName + ".apk");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

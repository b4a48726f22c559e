/*
 * Runs on the worker thread that the upgrade dialog starts. It prepares the APK location, shows a
 * progress notification and downloads the package. If the package's signatures match the installed
 * app's, it posts what 1 to downloadHandler; otherwise it deletes the file and posts 0. An
 * exception also posts 0, and a zero-byte download posts nothing.
 */
package com.message.messageactivity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Message;

import java.util.Arrays;

import com.fenvatix.wode.updatemanager.ApkStorage;

class DownloadRunnable implements Runnable {
	final MessageFragment fragment;
	DownloadRunnable( MessageFragment fragment ){
		this.fragment = fragment;
	}

	@Override 
	public void run() {
		ApkStorage.prepare(fragment.appName);
		// This must come before downloadFile, which writes to the notification views and manager
		// created here.
		fragment.initNotification();
		Message message = new Message();
		try {
			if(fragment.downloadFile("http://downloads.example/client/"+"package/"+"FamilyEducation.apk", ApkStorage.apkFile.toString())>0){//参数1：apk的下载路径；参数2：apk内部存储路径
				if(hasSameSignature(fragment.getActivity(), ApkStorage.apkFile.toString())){
					message.what=1;
				}else{
					ApkStorage.apkFile.delete();
					message.what=0;
				}
				fragment.downloadHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what=0;
			fragment.downloadHandler.sendMessage(message);
		}
	}

	/**
	 * Compares the archive's signatures with the installed app's, element by element and in order.
	 * A null context, an unreadable archive, no signatures or a missing own package each give
	 * false.
	 */
	private boolean hasSameSignature(Context context, String apkPath) {
		if (null == context) return false;
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (null == archive || null == archive.signatures || archive.signatures.length == 0) return false;
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] own = installed.signatures;
			return null != own && Arrays.equals(own, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

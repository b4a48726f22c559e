/*
 * Runs on the thread started from the upgrade dialog. It prepares ApkStorage, posts the progress
 * notification and downloads the package into ApkStorage.apkFile. It then sends downloadHandler
 * what 1 for a positive byte count or what 0 on any exception.
 */
package com.fenvatix.wode.ugcFragment;

import android.os.Message;

import com.fenvatix.wode.updatemanager.ApkStorage;

class UpdateDownloadTask implements Runnable {
	final PersonSetPageFragment owner;

	UpdateDownloadTask(PersonSetPageFragment fragment) {
		owner = fragment;
	}

	public void run() {
		ApkStorage.prepare(owner.updateDir);
		owner.showDownloadNotification();
		Message msg = new Message();
		long fileSize;
		try {
			fileSize = owner.downloadFile("http://www.updates.example/client/package/FamilyEducation.apk",
                    ApkStorage.apkFile.toString());
			// A zero-byte download sends no message at all.
			if (fileSize > 0) {
				msg.what = 1;
				owner.downloadHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
			owner.downloadHandler.sendMessage(msg);
		}
	}
};

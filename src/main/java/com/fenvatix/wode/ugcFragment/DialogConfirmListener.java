/*
 * Positive button of the upgrade dialog: it shows a toast saying the download runs in the
 * background, then runs the fragment's downloadTask on a new thread.
 */
package com.fenvatix.wode.ugcFragment;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final PersonSetPageFragment owner;

	DialogConfirmListener(PersonSetPageFragment activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.showToast("后台正在下载，请查看通知栏!");
		new Thread(owner.downloadTask).start();
	}
};

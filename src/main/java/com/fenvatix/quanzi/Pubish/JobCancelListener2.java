/*
 * When the progress dialog is cancelled, stops the fragment's running background job and any
 * pending location task.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

class JobCancelListener2 implements DialogInterface.OnCancelListener {
	final PublishJobProvider owner;

	JobCancelListener2(PublishJobProvider owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.fragment.cancelBackgroundJob();
	}
}

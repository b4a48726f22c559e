/*
 * When the loading dialog is cancelled, stops the fragment's WebView load, reaching it through the
 * callback and web client.
 */
package com.fenvatix.wode.invite;

import android.content.DialogInterface;

class JobCancelListener implements DialogInterface.OnCancelListener {
	final JobCallback owner;
	JobCancelListener(JobCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.owner.fragment.webView != null) {
			owner.owner.fragment.webView.stopLoading();
		}
	}
}

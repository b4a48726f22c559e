/*
 * When the loading dialog is cancelled, stops the fragment's WebView load, reached through the job
 * interface and its web client.
 */
package com.fenvatix.main.h5;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
	
	final LoadingJobInterface jobInterface;
	
	LoadingCancelListener(LoadingJobInterface jobInterface) {
		this.jobInterface = jobInterface;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (jobInterface.webClient.outer.webView != null) {
			jobInterface.webClient.outer.webView.stopLoading();
		}
	}
}

/*
 * Answers the page's pending file request with no image when the image-source dialog is cancelled:
 * an empty array for the multi callback and null for the single one.
 */
package com.fenvatix.main.h5;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

class ImageDialogCancelListener implements DialogInterface.OnCancelListener {
	
	final H5WebFragment fragment;
	
	ImageDialogCancelListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Log.i("pagelog", "onCancel...");
		if (fragment.useMultiCallback) {
			if (fragment.multiFileCallback != null) {
				fragment.multiFileCallback.onReceiveValue(new Uri[]{});
				// Clearing the field lets PhotoInvokeListener accept the next request.
				fragment.multiFileCallback = null;
			}
		} else {
			if (fragment.singleFileCallback != null) {
				fragment.singleFileCallback.onReceiveValue(null);
				fragment.singleFileCallback = null;
			}
		}
	}
}

/*
 * Takes file requests from the pull-to-refresh WebView, records which callback kind is in use, and
 * opens the image-source dialog.
 */
package com.fenvatix.main.h5;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class PhotoInvokeListener implements PullToRefreshWebView.InvokePhotoListener {
	
	final H5WebFragment fragment;
	
	PhotoInvokeListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void invokePhoto(ValueCallback<Uri[]> uploadMsg) {
		fragment.useMultiCallback = true;
		// A request that comes while another is still pending gets no answer; the first is kept
		// until onActivityResult or the cancel listener clears it.
		if (fragment.multiFileCallback == null) {
			fragment.multiFileCallback = uploadMsg;
			fragment.selectImage();
		}
	}

	@Override
	public void invokePhoto(ValueCallback<Uri> uploadMsg, String acceptTypes) {
		fragment.useMultiCallback = false;
		if (fragment.singleFileCallback == null) {
			fragment.singleFileCallback = uploadMsg;
			fragment.selectImage();
		}
	}
}

/*
 * Describes the loading dialog that onPageStarted starts through MyBaseUtils: a fixed message
 * meaning fetching data, no title, no job runnable, and a cancel listener that stops the WebView
 * load.
 */
package com.fenvatix.main.h5;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class LoadingJobInterface implements MyBaseUtils.backgroundJobInterface {
	
	final H5WebFragment.H5WebViewClient webClient;
	
	LoadingJobInterface(H5WebFragment.H5WebViewClient webClient) {
		this.webClient = webClient;
	}
	
	@Override
	public String getTitle() {
		return null;
	}
	
	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new LoadingCancelListener(this);
	}
	
	@Override
	public String getMessage() {
		return "正在获取数据...";
	}
	
	@Override
	public Runnable getJob() {
		return null;
	}
}

/*
 * Click handler that showError puts on the error view; it forwards each tap to the retry callback
 * and ignores taps when none was given.
 */
package com.obvivo;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
	final PageFrame.RetryListener callback;
	final PageFrame owner;
	RetryClickListener(PageFrame owner,PageFrame.RetryListener listener){
		this.owner=owner;
		this.callback=listener;
	}
	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onRetry();
		}
		
	}
	

}

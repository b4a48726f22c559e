/*
 * Reloads the home fragment's data by calling loadData when the PageFrame retry action fires.
 */
package com.fenvatix.wemedia.fragment;

import com.obvivo.PageFrame;

class RetryCallback implements PageFrame.RetryListener {
	final WeMediaHomeFragment2 owner;
	
	RetryCallback(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRetry() {
		owner.loadData();
	}
}

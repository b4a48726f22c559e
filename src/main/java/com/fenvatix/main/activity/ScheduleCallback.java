/*
 * Adapts the page frame's retry request into a fresh data load on the owning home fragment.
 */
package com.fenvatix.main.activity;

import com.obvivo.PageFrame;

class ScheduleCallback implements PageFrame.RetryListener {
	final NewActivityHomeFragment target;
	ScheduleCallback(NewActivityHomeFragment act){
		target=act;
	}
	
	@Override
	public void onRetry() {
		target.loadData();
	}

}

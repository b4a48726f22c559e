/*
 * Posted by PageCompleteListener; stops the fragment's current loading job if one exists when it
 * runs.
 */
package com.fenvatix.main.h5;

class StopJobRunnable implements Runnable {
	
	final PageCompleteListener pageListener;
	
	StopJobRunnable(PageCompleteListener pageListener) {
		this.pageListener = pageListener;
	}
	
	@Override
	public void run() {
		if (pageListener.fragment.backgroundJob != null) {
			pageListener.fragment.backgroundJob.stop();
		}
	}
}

/*
 * Posted by ReloadCompleteListener; when it runs, it stops whatever loading job the fragment holds
 * at that moment, if there is one.
 */
package com.fenvatix.main.h5;

class DelayedStopJobRunnable implements Runnable {
	
	final ReloadCompleteListener pageListener;
	
	DelayedStopJobRunnable(ReloadCompleteListener pageListener) {
		this.pageListener = pageListener;
	}
	
	@Override
	public void run() {
		if (pageListener.fragment.backgroundJob != null) {
			pageListener.fragment.backgroundJob.stop();
		}
	}
}

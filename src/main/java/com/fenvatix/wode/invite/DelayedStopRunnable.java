/*
 * Stops the fragment's current loading job, if any, when run after the page-complete delay.
 */
package com.fenvatix.wode.invite;

class DelayedStopRunnable implements Runnable {
	final PageCompleteListener owner;
	DelayedStopRunnable(PageCompleteListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.fragment.backgroundJob != null) {
			owner.fragment.backgroundJob.stop();
		}
	}
}

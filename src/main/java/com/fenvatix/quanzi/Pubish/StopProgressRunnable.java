/*
 * Runs stopCartoom again from the posted queue so its UI work happens on the main thread.
 */
package com.fenvatix.quanzi.Pubish;

class StopProgressRunnable implements Runnable {
	final PlayProgressListener owner;

	StopProgressRunnable(PlayProgressListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.stopCartoom();
	}
}

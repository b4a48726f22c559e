/*
 * Runs resetPlayState again from the posted queue, which moves the reset onto the main thread.
 */
package com.fenvatix.quanzi.Pubish;

class ResetPlayStateRunnable implements Runnable {
	final MusicPreviewController controller;

	ResetPlayStateRunnable(MusicPreviewController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		this.controller.resetPlayState();
	}
}

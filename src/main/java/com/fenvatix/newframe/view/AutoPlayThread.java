package com.fenvatix.newframe.view;

/** Turns the banner to its next page every three seconds, through the banner's handler. */
class AutoPlayThread extends Thread {
	private static final long INTERVAL_MILLIS = 3000;
	final Banner banner;

	AutoPlayThread(Banner banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.isAutoPlaying = true;
		while (banner.isAutoPlaying) {
			try {
				Thread.sleep(INTERVAL_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			banner.currentIndex++;
			banner.handler.sendEmptyMessage(banner.currentIndex);
		}
	}
}

package com.fenvatix.newframe.checkverify;

/**
 * Counts the code button down from 60 seconds: one message a second to countdownHandler, whose
 * what is the seconds left, ending with 0.
 */
class CountdownThread extends Thread {

	final CheckVerfiyActivity activity;

	CountdownThread(CheckVerfiyActivity activity) {
		this.activity = activity;
		setDaemon(true);
	}

	@Override
	public void run() {
		for (int seconds = 60; seconds >= 0; seconds--) {
			activity.countdownHandler.sendEmptyMessage(seconds);
			if (seconds > 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}

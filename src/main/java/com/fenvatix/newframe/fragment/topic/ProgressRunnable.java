package com.fenvatix.newframe.fragment.topic;

/**
 * Fills one progress bar (what, as ProgressHandler picks it) step by step up to the share done
 * (count of total, in percent).
 */
class ProgressRunnable implements Runnable {

	final ModeratorTaskActivity activity;
	final int what;
	final int count;
	final int total;

	ProgressRunnable(ModeratorTaskActivity activity, int what, int count, int total) {
		this.activity = activity;
		this.what = what;
		this.count = count;
		this.total = total;
	}

	@Override
	public void run() {
		int target = total == 0 ? 0 : Math.min(100, count * 100 / total);
		for (int value = 0; value <= target; value += 5) {
			activity.handler.obtainMessage(what, Math.min(value, target), 0).sendToTarget();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.handler.obtainMessage(what, target, 0).sendToTarget();
	}
}

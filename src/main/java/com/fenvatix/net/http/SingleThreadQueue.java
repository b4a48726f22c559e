/*
 * Runs scheduled tasks on one daemon QueueThread, starting a fresh thread whenever the previous
 * one has ended, for example after exiting on an idle queue, and marking it stopped on stop.
 */
package com.fenvatix.net.http;

/**
 * 执行队列
 */
public class SingleThreadQueue extends TaskQueue {
	private QueueThread thread;

	public void stop() {
		synchronized (lock) {
			super.stop();
			if (thread != null) {
				thread.stopped = true;
				lock.notifyAll();
			}
		}
	}

	@Override
	public void scheduleWithDelay(Task task, int millis) {
		super.scheduleWithDelay(task, millis);

		// 1. Check if thread is running
		synchronized (lock) {
		if (thread == null || !thread.isAlive()) {
			if (thread != null) {
				thread.stopped = true;
				thread = null;
			}

			thread = new QueueThread();
			thread.setDaemon(true);
			thread.start();
		}
		}

		addTask(task);
	}
}

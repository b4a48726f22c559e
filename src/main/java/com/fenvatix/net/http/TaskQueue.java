/*
 * Holds pending tasks in a list guarded by lock and defines QueueThread, the worker loop that
 * subclasses start. scheduleWithDelay resets a task and, for a positive delay, stores its due time
 * in the task's id; addTask then appends it and wakes waiting threads. The loop takes the head, or
 * the tail when lifo is set, drops cancelled tasks, waits until a task is due and runs it outside
 * the lock.
 */
package com.fenvatix.net.http;

import java.util.ArrayList;

/**
 * 任务队列
 */
public abstract class TaskQueue {
	/**
	 * 任务集合
	 */
	private ArrayList<Task> tasks = new ArrayList<Task>();

	protected byte[] lock = new byte[0];
	private boolean lifo;

	protected class QueueThread extends Thread {
		boolean stopped;
		private boolean waiting;

		public QueueThread() {
			super("timerThread");
		}

		public void run() {
			while (!stopped) {
				Task task = null;
				synchronized (lock) {
					// 1. Exit if task queue stays empty after one wait
					if (isEmpty()) {
						// After one idle wait of up to 10 s the flag is still set, so a second
						// empty check ends the thread; SingleThreadQueue starts a new one on the
						// next schedule.
						if (waiting) {
							stopped = true;
							return;
						} else {
							try {
								waiting = true;
								lock.wait(10000);
							} catch (Exception e) {
							}
						}
						continue;
					} else
						waiting = false;

					// 2. Pick the next task
					int index = lifo ? size() - 1 : 0;
					task = tasks.get(index);

					// 3. Remove cancelled tasks
					if (task.cancelled) {
						tasks.remove(index);
						continue;
					}

					// 4. Wait for the running time
					long delta = task.getId() > 0 ? (task.getId() - System
							.currentTimeMillis()) : 0;
					if (delta > 0) {
						try {
							lock.wait(delta);
						} catch (InterruptedException e) {
						}
						continue;
					}

					// 5. Ok, get the task
					tasks.remove(index);
				}

				try {
					// 6. Run the task
					task.setThread(this);
					task.execute();
					task.reset();
				} catch (Exception e) {
					Exception e2 = new Exception("张三的线程网络数据解析异常");
					// On failure onStart is called instead of a result, and onFinish in finally
					// still releases resources.
					if (!task.cancelled)
						task.onStart();
					e2.printStackTrace();
					e.printStackTrace();
				} catch (java.lang.OutOfMemoryError e) {
					Exception e2 = new Exception("张三的线程网络数据解析异常");
					if (!task.cancelled)
						task.onStart();
					e2.printStackTrace();
					e.printStackTrace();
				} finally {
					task.onFinish();
				}
			}
		}
	}

	public void stop() {
	}

	public boolean isEmpty() {
		return tasks == null ? true : tasks.isEmpty();
	}

	public int size() {
		return tasks == null ? 0 : tasks.size();
	}

	protected void addTask(Task task) {
		synchronized (lock) {
			// Scheduling a task that is already queued moves it to the end instead of adding it
			// twice.
			if (tasks.contains(task)) {
				tasks.remove(task);
			}
			tasks.add(task);
			lock.notifyAll();
		}
	}

	public void setLifo(boolean lifo) {
		this.lifo = lifo;
	}

	/**
	 * @details 将请求放入队列中
	 */
	public void schedule(Task task) {
		scheduleWithDelay(task, 0);
	}

	protected void scheduleWithDelay(Task task, int millis) {
		if (task != null) {
			if (lock == null)
				lock = new byte[0];
			if (tasks == null) {
				tasks = new ArrayList<Task>();
			}
			task.reset();
			if (millis > 0)
				task.setId(System.currentTimeMillis() + millis);
		}
	}
}

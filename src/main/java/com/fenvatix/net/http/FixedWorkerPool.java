/*
 * Runs queued tasks on a fixed number of worker threads inherited from TaskQueue. Workers are
 * created on the first schedule, and each later schedule replaces any that died or were stopped.
 * Scheduling passes the task to the parent first, then repairs the worker array under the shared
 * lock, and only then adds the task. Stopping marks each existing worker stopped and wakes all
 * waiters on the lock.
 */
package com.fenvatix.net.http;

public class FixedWorkerPool extends TaskQueue {

    private int size;
    private TaskQueue.QueueThread[] workers;

    public FixedWorkerPool(int size) {
        // Sizes below 1 are raised to 1, so the pool always has at least one worker slot.
        this.size = size < 1 ? 1 : size;
    }

    @Override
    public void stop() {
        synchronized (lock) {
            super.stop();
            if (workers != null) {
                for (int i = 0; i < workers.length; i++) {
                    if (workers[i] != null) {
                        workers[i].stopped = true;
                    }
                }
                lock.notifyAll();
            }
        }
    }

    @Override
    public void schedule(Task task) {
        scheduleWithDelay(task, 0);
    }

    @Override
    public void scheduleWithDelay(Task task, int delay) {
        super.scheduleWithDelay(task, delay);
        synchronized (lock) {
            ensureWorkers();
        }
        addTask(task);
    }

    private void ensureWorkers() {
        if (workers == null) {
            workers = new QueueThread[size];
        }
        for (int i = 0; i < workers.length; i++) {
            if (workers[i] != null) {
                if (!workers[i].isAlive() || workers[i].stopped) {
                    workers[i].stopped = true;
                    workers[i] = null;
                }
            }

            if (workers[i] == null) {
                workers[i] = new QueueThread();
                workers[i].start();
            }
        }
    }
}

/*
 * Base for queued work: subclasses supply execute, onStart and onFinish, and the queue assigns an
 * id and the running thread. Cancelling sets the flag once and interrupts the recorded thread, and
 * reset clears all three so the task can be reused.
 */
package com.fenvatix.net.http;

public abstract class Task {
    private long id;
    protected Thread thread;
    protected boolean cancelled;

    void setThread(Thread t) {
        thread = t;
    }

    void setId(long id) {
        this.id = id;
    }

    long getId() {
        return id;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public abstract void execute();

    public abstract void onStart();

    public abstract void onFinish();

    public void reset() {
        thread = null;
        cancelled = false;
        id = 0;
    }
}

package com.fenvatix.audio.Music.playback;

import com.fenvatix.net.http.SingleThreadQueue;
import com.fenvatix.net.http.Task;

/**
 * Owns and schedules a single playback pipeline task.
 */
public class PlaybackService {

    private SingleThreadQueue executor;
    private WorkerTask task;
    public final String className = "com.meltavex.mobile.android.music.ugc.audio.mp3.MyService";

    /**
     * Starts executing the given task.
     */
    public void start(WorkerTask task) {
        // Only the latest task is kept for stop. A task started earlier is no longer reachable
        // from here.
        this.task = task;
        if (executor == null)
            executor = new SingleThreadQueue();
        executor.schedule(task);
    }

    /**
     * Detaches and cancels the current task.
     */
    public void stop() {
        if (task != null) {
            // detach runs before cancel, so callbacks are cleared before cancellation is seen.
            task.detach();
            task.cancel();
            task = null;
        }
    }

    /**
     * Background task that can be detached from its caller.
     */
    public static abstract class WorkerTask extends Task {

        /**
         * Detaches the task from its caller.
         */
        public abstract void detach();

    }

}

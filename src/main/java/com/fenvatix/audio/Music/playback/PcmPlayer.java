package com.fenvatix.audio.Music.playback;

import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays decoded PCM data through an AudioTrack instance.
 */
public class PcmPlayer extends PlaybackService.WorkerTask implements DataSink<PcmData> {

    /**
     * Callback notified when playback finishes, errors, or buffers.
     */
    public interface PlaybackCallback {

        /**
         * Playback is preparing or resuming after buffering.
         */
        public void onStart();

        /**
         * Periodic playback progress update.
         */
        public void onPlayProgress(float percentage);

        /**
         * Receives the error code of a failed playback.
         */
        public void onError(int errorCode);

        /**
         * Playback is buffering or paused while waiting for more data.
         */
        public void onPause();

        /**
         * Playback finishes successfully or with an error.
         */
        public void onFinish();

        /**
         * Called once when the first data packet arrives.
         */
        public void onStop();

    }

    /**
     * Null until the PcmHead packet reaches execute, and set back to null by release.
     */
    private AudioTrack track;
    private int bufferSize;
    private PlaybackCallback callback;
    private BlockingQueue<PcmData> queue;
    public final String className = "com.meltavex.mobile.android.music.ugc.audio.mp3.AudioTrackTask";
    
    /**
     * Sums the positive PcmData.length values, which are sample counts, since the last signal.
     * Control packets are not added.
     */
    private int queuedBytes;

    /**
     * Creates a player with an empty PCM queue.
     */
    public PcmPlayer() {
        // The queue holds at most 1300 packets, so put in accept blocks the upstream thread once
        // the player falls that far behind.
        queue = new LinkedBlockingQueue<PcmData>(1300);
    }

    /**
     * Releases queued data and the AudioTrack resource.
     */
    private void release() {
        // Nothing here runs when no track was created. Once it does run, queue is null and accept
        // drops all further packets.
        if (track != null) {
            queue.clear();
            queue = null;
            track.flush();
            track.stop();
            track.release();
            track = null;
        }
    }

    /**
     * Creates and configures an AudioTrack from the stream format.
     */
    private boolean createTrack(PcmHead header) {
        boolean success = true;

        // getMinBufferSize returns negative error codes instead of throwing, so the result is
        // checked before it is used as a size.
        bufferSize = AudioTrack.getMinBufferSize(header.sampleRate, header.channelConfig, header.audioFormat);

        if (bufferSize == AudioTrack.ERROR_BAD_VALUE || bufferSize == AudioTrack.ERROR) {
            success = false;
        } else {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, header.sampleRate, header.channelConfig,
                    header.audioFormat, bufferSize, AudioTrack.MODE_STREAM);
            // The period is counted in frames, so it fires about once per second of audio, e.g.
            // every 44100 frames at 44100 Hz.
            track.setPositionNotificationPeriod(header.sampleRate);// play for one second then post a position.
            track.setPlaybackPositionUpdateListener(new PositionListener(this));
        }

        return success;
    }

    /**
     * Sets the callback used for playback state updates.
     */
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the value as PcmHead when it matches that type.
     */
    private PcmHead asHead(PcmData data) {
        return data instanceof PcmHead ? (PcmHead) data : null;
    }

    /**
     * Handle control codes. Returns true if this was a control packet of the
     * stream. Otherwise returns false.
     */
    private boolean handleControl(PcmData data) {
        boolean isControl = true;
        if (data != null) {
            // Negative lengths are control codes: -1000 carries an error code and -1 ends the
            // stream. Any other length is data.
            switch (data.length) {
            case -1000:
                reportError(data.errorCode);
                break;
            case -1:
                notifyFinished();
                break;
            default:
                isControl = false;
            }
        }
        return isControl;
    }

    /**
     * Notify playback finish.
     */
    private void notifyFinished() {
        if (callback != null)
            callback.onFinish();
    }

    @Override
    public void accept(PcmData data) {
        // A null queue means release has already run, so late packets are ignored.
        if (queue != null && data != null) {
            try {
            	if(data.length > 0)
            		queuedBytes += data.length;
                queue.put(data);
                
                // 当Track的缓冲数据不满3倍缓冲区大小而资源（PCM 数据）用完时，人为的Play一次。
                if(queuedBytes > bufferSize * 3 || data.length == -1000 || data.length == -1) {
                	signal();
                	queuedBytes = 0;
                }
                System.out.println(queuedBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes queued PCM data to AudioTrack.
     */
    @Override
    public void execute() {
        boolean started = false;
        boolean isTrackStarted = false;
        // The loop waits only when the queue is empty. waitForData returns true when the wait was
        // interrupted, and that ends the loop.
        while (!checkAborted() && (queue.size() != 0 || !waitForData(started))) {
            PcmData data;
            try {
                if (checkAborted()) {
                    break;
                }

                data = queue.take();

                if (checkAborted()) {
                    break;
                }
            } catch (InterruptedException e) {
                notifyFinished();
                break;
            }

            // Runs once, on the first data packet: onStart and then onStop are sent before that
            // packet is handled.
            boolean isControl = handleControl(data);
            if (!started && !isControl) {
                notifyStart();
                notifyStop();
                started = true;
            }

            // For a data packet, handleControl only returns false. A control packet ends the loop.
            if (isControl) {
                break;
            } else if (!isTrackStarted) {
                if (checkAborted()) {
                    break;
                }

                // Before the track starts, only a PcmHead opens it. Data packets that arrive ahead
                // of the header are dropped.
                PcmHead header = asHead(data);

                if (header != null) {
                    // Error code 1 is reported when the format yields no valid minimum buffer
                    // size.
                    if (!createTrack(header)) {
                        reportError(1);
                        break;
                    }
                    track.play();
                    isTrackStarted = true;
                }
            } else if (data.samples != null) {
                if (checkAborted()) {
                    break;
                }

                // In MODE_STREAM this write blocks until the samples are queued to the track,
                // which paces the loop to playback speed.
                track.write(data.samples, 0, data.samples.length);
            }
        }

        // Reached on every exit from the loop, including abort and error.
        release();
    }

    /**
     * Waits until more data is available or the task is aborted.
     */
    private boolean waitForData(boolean started) {
        boolean aborted = false;
        if (callback == null) {
            aborted = waitForSignal(started);
        } else {
            // onPause is sent before every wait for more data.
            callback.onPause();
            aborted = waitForSignal(started);
        }
        return aborted;
    }

    /**
     * Waits for the next work signal.
     */
    private boolean waitForSignal(boolean started) {
        synchronized (PcmPlayer.this) {
            try {
                // The player's own monitor is used, the same one signal notifies. A notify has no
                // effect when no thread is waiting.
                if (queue.size() == 0) {
                    wait();
                }
                // onStart marks resumption after buffering.
                notifyStart();
            } catch (InterruptedException e) {
                e.printStackTrace();
                notifyFinished();
                return true;
            }
        }
        return false;
    }

    /**
     * Wakes the playback thread.
     */
    private void signal() {
        synchronized (PcmPlayer.this) {
            notify();
        }
    }

    /**
     * Notifies that playback is starting or resuming.
     */
    private void notifyStart() {
        if (callback != null)
            callback.onStart();
    }

    /**
     * Notifies that the first data packet has arrived.
     */
    private void notifyStop() {
        if (callback != null)
            callback.onStop();
    }

    /**
     * Reports playback position changes.
     */
    void reportPosition(int position) {
        // Progress is forwarded only while the track is playing. position is the period count from
        // PositionListener, passed on as a float.
        if (callback != null && track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            callback.onPlayProgress(position);
        }
    }

    /**
     * Reports a playback error code and finishes.
     */
    private void reportError(int errorCode) {
        // The error code goes out through onError. onFinish follows in both branches.
        if (callback == null) {
            notifyFinished();
        } else {
            callback.onError(errorCode);
            notifyFinished();
        }
    }

    private boolean checkAborted() {
        // Every check that finds the task cancelled also sends onFinish.
        if (isCancelled()) {
            notifyFinished();
            return true;
        }
        return false;
    }

    @Override
    public void detach() {
        // Clearing the callback silences later notifications, and the signal wakes a thread
        // blocked in waitForSignal.
        setCallback(null);
        signal();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

}

/*
 * Turns recorder levels into a meter value and, once the recorder has produced its file, moves on
 * to the preview on the UI thread.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.AudioRecorder;

/**
 * AudioRecondActivity's recorder callbacks: the level drives the volume meter (0..100); the
 * finished file moves a take of two seconds or more to the preview.
 */
class SoundRecordListener implements AudioRecorder.RecordListener {
    final AudioRecondActivity activity;

    SoundRecordListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevel(int level, int time) {
        // For example, 60 gives 60*2/3 = 40, 90 gives 270>>2 = 67, and anything above 102 gives
        // 100.
        int level100 = level > 102 ? 100 : level > 80 ? level * 3 >> 2 : level * 2 / 3;
        activity.recordView.setVolum(Math.min(level100, 100));
    }

    @Override
    public void onFileReady(final String filePath) {
        // The callback may come from the recorder's thread, while the views may only be touched on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have been destroyed between the post and the run; its views are
                // then left alone.
                if (activity.isDestroy()) {
                    return;
                }
                AudioRecorder.getInstance().removeListener(activity.recordListener);
                // When the user did not finish the take, the record view is stopped here.
                if (!activity.soundData.finished) {
                    activity.recordView.stopRecordSound(false);
                }
                // recorded is set by StopRecordListener only for a finished take of at least two
                // seconds.
                if (activity.soundData.recorded) {
                    activity.soundData.setLocalPath(filePath);
                    activity.showPreview();
                }
            }
        });
    }
}

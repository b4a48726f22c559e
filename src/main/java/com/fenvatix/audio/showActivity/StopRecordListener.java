/*
 * Connects the record view's start and stop to the shared AudioRecorder and records on soundData
 * whether the take is kept.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.soundView.DialogSoundRecordView;

/** AudioRecondActivity's record button: starts the recorder; a stop keeps takes of two seconds or more. */
class StopRecordListener implements DialogSoundRecordView.stopRecordSoundListener {
    final AudioRecondActivity activity;

    StopRecordListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startRecordSound() {
        // The listener is added before start, so no level or file callback is missed.
        AudioRecorder.getInstance().addListener(activity.recordListener);
        AudioRecorder.getInstance().start();
    }

    @Override
    public void stopRecordSound(int recordSecond, boolean finished) {
        if (activity.isDestroy()) {
            return;
        }
        activity.soundData.finished = finished;
        // For example, a finished take of 1 second shows the "too short" toast and leaves recorded
        // false; 3 seconds sets recorded and recordTime to 3.
        if (finished && recordSecond >= 2) {
            activity.soundData.recorded = true;
            activity.soundData.recordTime = recordSecond;
        } else {
            activity.showToast(R.string.sound_speekshort);
        }
        // The recorder is stopped whether the take is kept or not; only a destroyed activity
        // returns before this.
        AudioRecorder.getInstance().stop();
    }
}

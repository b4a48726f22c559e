/*
 * Connects the record view to AudioRecorder. startRecordSound attaches the fragment's record
 * listener and starts recording. stopRecordSound stores the outcome in soundData and stops the
 * recorder.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.soundView.DialogSoundRecordView;

/**
 * 语音结束回调
 */
class RecordStopListener implements DialogSoundRecordView.stopRecordSoundListener {
    final AudioRecordFragment fragment;

    RecordStopListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startRecordSound() {
        // 开始录音
        AudioRecorder.getInstance().addListener(fragment.recordListener);
        AudioRecorder.getInstance().start();
    }

    /**
     * 录音时间判断
     */
    private boolean isValidRecord(boolean finished, int recordSecond) {
        // A take counts only when finished and at least 2 seconds long; a 1-second or unfinished
        // take shows the too-short toast and returns false.
        boolean ret = false;
        if (!finished) {
            // 录音失败
            fragment.activity.showToast(R.string.sound_speekshort);
        } else if (recordSecond < 2) {
            fragment.activity.showToast(R.string.sound_speekshort);
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void stopRecordSound(int recordSecond, boolean finished) {
        if (fragment.isDestroy()) {
            return;
        }
        fragment.soundData.finished = finished;
        if (isValidRecord(finished, recordSecond)) {// 两秒以上
            fragment.soundData.recorded = true;
            fragment.soundData.recordTime = recordSecond;
        }
        // The recorder is stopped even for a rejected take; its file callback then sees recorded
        // false and shows no preview.
        AudioRecorder.getInstance().stop();
    }

}

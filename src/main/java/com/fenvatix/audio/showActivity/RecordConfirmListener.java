/*
 * Maps the preview's retake button to startRecording and its confirm button to finishWithResult,
 * which passes the sound to the ready listener.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.ui.soundView.sound_preview_Interface;

/**
 * 重录 / 确认 按钮回调
 */
class RecordConfirmListener implements sound_preview_Interface.Recond_Confirm_Listener {
    final AudioRecordFragment fragment;

    RecordConfirmListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void recond() {
        fragment.startRecording();
    }

    @Override
    public void confirm() {

        fragment.finishWithResult();
    }

}

package com.fenvatix.audio.showActivity;

import com.fenvatix.ui.soundView.sound_preview_Interface;

/** AudioRecondActivity's preview buttons: record again, or confirm and return the clip. */
class CancelSendListener implements sound_preview_Interface.Recond_Confirm_Listener {
    final AudioRecondActivity activity;

    CancelSendListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recond() {
        activity.showRecorder();
    }

    @Override
    public void confirm() {
        activity.finishWithResult();
    }
}

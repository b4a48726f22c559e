/*
 * Recording-finished callback registered by RecordButtonClickListener. It reaches the sound
 * fragment through that listener and passes the finished sound to setSoundData, which ignores
 * null.
 */
package com.fenvatix.main.commActivity;

import com.fenvatix.audio.showActivity.Sound_Data;

class SoundRecordCallback implements com.fenvatix.audio.showActivity.AudioRecordFragment.OnSoundReadyListener {
    final RecordButtonClickListener clickListener;

    SoundRecordCallback(RecordButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSoundReady(Sound_Data soundData) {
        MyRecordSoundFragment fragment = clickListener.fragment;
        fragment.setSoundData(soundData);
    }
}

/*
 * Click handler for the record button: it opens the recording dialog from the fragment's activity,
 * stores it in the fragment and registers SoundRecordCallback to receive the finished sound.
 */
package com.fenvatix.main.commActivity;

import android.view.View;

import com.fenvatix.audio.showActivity.AudioRecordFragment;

class RecordButtonClickListener implements View.OnClickListener {
    final MyRecordSoundFragment fragment;

    RecordButtonClickListener(MyRecordSoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recordDialog = AudioRecordFragment.show(fragment.activity, true);
        fragment.recordDialog.setReadyListener(new SoundRecordCallback(this));
    }
}

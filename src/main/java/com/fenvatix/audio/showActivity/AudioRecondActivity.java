/*
 * Records a sound clip, lets the user preview it and returns it to the caller. onCreate reads the
 * requested result code, sets the layout, finds the recorder and preview views and shows the
 * recorder. showRecorder and showPreview swap which of the two views is visible, and both work on
 * the Sound_Data kept in soundData. finishWithResult marks that data finished and saved, stamps
 * the recorder's sample rate and hands it back. onPause and onReleaseSource stop recording, and
 * onReleaseSource also detaches this screen's listeners from the shared player and recorder.
 */
package com.fenvatix.audio.showActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.soundView.DialogSoundRecordView;
import com.fenvatix.ui.soundView.DialongSound_Pic_PreviewView;

public class AudioRecondActivity extends MonitoredActivity {
    public final String className = "com.fenvatix.audio.showActivity.AudioRecondActivity";
    DialongSound_Pic_PreviewView previewView;
    DialogSoundRecordView recordView;
    private int resultCode = -1;
    Sound_Data soundData;
    private final int mode = 2;
    MusicPlayer.ErrorListener callbackListener;
    AudioRecorder.RecordListener recordListener;
    MusicPlayer.PlaybackListener soundListener;


    /**
     * The caller's resultCode travels as an extra and is later used unchanged as this activity's
     * result code. It must be positive for any result to come back.
     */
    public static void start(Activity activity, int requestCode, int resultCode) {

        Intent intent = new Intent(activity, AudioRecondActivity.class);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent or the extra, resultCode stays -1, and finishWithResult then finishes
        // without setting a result.
        if (intent != null) {
            this.resultCode = intent.getIntExtra("resultCode", -1);
        }
        R.layout ids = ResourceIds.layout;
        setContentView(R.layout.upload_sound_rootview);
        // findViews must run before showRecorder, which uses both views.
        findViews();
        showRecorder();

    }

    private void findViews() {
        R.id ids = ResourceIds.id;
        recordView = (DialogSoundRecordView) findViewById(R.id.sound_recond);
        R.id ids1 = ResourceIds.id;
        previewView = (DialongSound_Pic_PreviewView) findViewById(R.id.sound_preview);
    }

    /**
     * Keeps one Sound_Data across re-recordings, resetting it instead of allocating a new one on
     * each showRecorder call.
     */
    private void prepareSoundData() {
        if (soundData == null) {
            soundData = new Sound_Data();
        } else {
            soundData.reset();
        }
    }

    /**
     * Both preview listeners are created together, so checking soundListener alone also covers
     * callbackListener. They are kept in fields so onReleaseSource can remove them from the
     * MusicPlayer singleton.
     */
    private void prepareListeners() {
        if (soundListener == null) {
            callbackListener = new PreviewCallbackListener(this);
            soundListener = new PreviewSoundListener(this);
        }
    }

    /**
     * Shows the preview with the recorded duration taken from soundData. The audio and cancel/send
     * listeners are built fresh on every call.
     */
    final void showPreview() {
        prepareListeners();
        recordView.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        previewView.setAudioTime(soundData.recordTime);
        previewView.set_AudioListener(new RecondPreviewAudioListener(this));
        previewView.set_Cancel_Send_Listener(new CancelSendListener(this));

    }

    final void finishWithResult() {
        soundData.finished = true;
        soundData.saved = true;
        soundData.sampleRate = AudioRecorder.getInstance().getSampleRate();
        // Only a positive code produces a result. For example, start(activity, 7, 3) returns
        // Sound_Data with result code 3, while the default -1 just finishes.
        if (this.resultCode > 0) {
            Intent intent = new Intent();
            intent.putExtra("Sound_Data", soundData);
            setResult(this.resultCode, intent);
        }
        finish();
    }

    private void prepareRecordListener() {
        if (recordListener == null) {
            recordListener = new SoundRecordListener(this);
        }
    }

    /**
     * Hides the preview, shows the recorder and resets or creates soundData, so each return to
     * recording starts from cleared data.
     */
    final void showRecorder() {
        previewView.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        prepareSoundData();
        prepareRecordListener();
        recordView.setStopRecordSoundListener(new StopRecordListener(this));
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onPause() {
        super.onPause();
        // The null check covers recordView having been cleared by onReleaseSource.
        if (recordView != null)
            recordView.stopRecordSound(true);
    }

    /**
     * Stops recording and drops the recorder view, deletes soundData's cache, unregisters this
     * activity's listeners from the player and recorder singletons, then stops playback.
     */
    public void onReleaseSource() {
        if (recordView != null) {
            recordView.stopRecordSound(true);
            recordView = null;
        }
        if (soundData != null)
            soundData.deleteCache();
        MusicPlayer.getInstance().clearPlaybackListener(soundListener);
        MusicPlayer.getInstance().clearErrorListener(callbackListener);
        AudioRecorder.getInstance().removeListener(recordListener);
        MusicPlayer.getInstance().stop();
    }
}

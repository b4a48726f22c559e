/*
 * Runs a record-then-preview flow over an activity's content. Once the activity exists, it shows
 * the recording view and wires helper listeners that drive AudioRecorder and MusicPlayer. When the
 * record view stops, RecordStopListener marks the shared Sound_Data. The recorder's file callback
 * then either finishes at once or shows the preview, whose buttons re-record or confirm. Confirm
 * fills in the sample rate, hands the Sound_Data to OnSoundReadyListener and finishes. soundData
 * is reused across retakes, and its cache entry is removed on retake and on release unless it was
 * saved.
 */
package com.fenvatix.audio.showActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.soundView.DialogSoundRecordView;
import com.fenvatix.ui.soundView.DialongSound_Pic_PreviewView;

/**
 * 录音的Fragment
 */
public class AudioRecordFragment extends MyFragment {
    private View rootView;
    public final String className = "com.fenvatix.audio.showActivity.AudioRecordFragment";
    DialongSound_Pic_PreviewView previewView = null;
    AudioRecorder.RecordListener recordListener;
    DialogSoundRecordView recordView = null;
    Sound_Data soundData = null;
    MusicPlayer.PlaybackListener playStateListener;
    MusicPlayer.ErrorListener playErrorListener;
    boolean noPlayPreview = false;
    private final int recordMode = 2;
    MyFragmentActivity activity;

    private OnSoundReadyListener readyListener;
    public void setReadyListener(OnSoundReadyListener listener){
        this.readyListener = listener;
    }

    /**
     * Adds a new fragment over android.R.id.content and puts it on the back stack, so Back removes
     * it. noPlayPreview travels in the arguments, so it survives re-creation.
     */
    public static AudioRecordFragment show(
            MyFragmentActivity activity, boolean noPlayPreview) {
        AudioRecordFragment fragment = new AudioRecordFragment();

        Bundle args = new Bundle();
        args.putBoolean("noPlayPreview",noPlayPreview);
        fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        // Keeps the screen on while this fragment lives; onDestroy clears the flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle args = getArguments();
        if(args != null){
            this.noPlayPreview = args.getBoolean("noPlayPreview");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.upload_sound_rootview,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be looked up before startRecording, which toggles their visibility.
        initViews();
        startRecording();
    }

    private void initViews(){

        recordView = (DialogSoundRecordView) rootView.findViewById(R.id.sound_recond);
        previewView = (DialongSound_Pic_PreviewView) rootView.findViewById(R.id.sound_preview);
    }


    /**
     * On a retake, the previous cache entry is dropped and every field is reset on the same object
     * that the helper listeners read through the fragment.
     */
    private void prepareSoundData(){
        if(soundData == null){
            soundData = new Sound_Data();
        }else{
            soundData.deleteCache();
            soundData.reset();
        }
    }

    private void initPlayers() {
        // Both player listeners are created together, so checking one for null covers the other.
        if(playStateListener == null){
            playErrorListener = new FragmentPlayErrorListener(this);
            playStateListener = new FragmentPlayStateListener(this);
        }
    }

    /**
     * 显示试听界面,并设置按钮监听
     */
    final void showPreview(){
        initPlayers();
        recordView.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        // recordTime is set by RecordStopListener only for takes of at least two seconds.
        previewView.setAudioTime(soundData.recordTime);
        previewView.set_AudioListener(new PreviewAudioListener(this));
        previewView.set_Cancel_Send_Listener(new RecordConfirmListener(this));

    }

    /**
     * 完成则存下实体,回调后返回
     */
    final void finishWithResult() {
        // Setting saved before the callback keeps any later deleteCache, including the one in
        // onReleaseSource, from removing the entry the receiver now holds.
        soundData.saved = true;
        //传的是采样率
        soundData.sampleRate = AudioRecorder.getInstance().getSampleRate();
        if(readyListener != null){
            readyListener.onSoundReady(soundData);
        }
        finish();
    }

    private void initRecordListener() {
        // Created once and reused, so the removeListener calls here and in RecordResultCallback
        // remove the same object that was added.
        if(recordListener == null){
            recordListener = new RecordResultCallback(this);
        }
    }

    /**
     * 开始录音
     */
    final void startRecording() {
        previewView.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        prepareSoundData();
        initRecordListener();
        // A fresh RecordStopListener is set on every start or retake. The recorder itself starts
        // only when the view calls startRecordSound.
        recordView.setStopRecordSoundListener(new RecordStopListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any recording in progress when the fragment pauses, with the same true argument
        // that onReleaseSource passes.
        if (recordView != null)
            recordView.stopRecordSound(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onReleaseSource() {
        // Release order is: stop the view's recording, drop the unsaved cache entry, detach all
        // three listeners, then stop playback.
        if (recordView != null){
            recordView.stopRecordSound(true);
            recordView = null;
        }
        if (soundData != null){
            soundData.deleteCache();
        }
        MusicPlayer.getInstance().clearPlaybackListener(playStateListener);
        MusicPlayer.getInstance().clearErrorListener(playErrorListener);
        AudioRecorder.getInstance().removeListener(recordListener);
        MusicPlayer.getInstance().stop();
    }


    /**
     * Receives the Sound_Data, with saved set and sampleRate filled, just before the fragment
     * finishes.
     */
    public interface OnSoundReadyListener{
        void onSoundReady(Sound_Data soundData);
    }
}

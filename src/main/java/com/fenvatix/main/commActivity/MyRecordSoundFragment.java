/*
 * Fragment for recording a sound and previewing it. Clicking the record button opens a recording
 * dialog through RecordButtonClickListener. When recording finishes, SoundRecordCallback hands the
 * result to setSoundData, which deletes the earlier recording's cache and refreshes the player
 * controls. The views are looked up in initViews during onActivityCreated, so the UI refresh in
 * setSoundData depends on that step having run first. onReleaseSource stops playback and deletes
 * the current sound's cache.
 */
package com.fenvatix.main.commActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.audio.showActivity.AudioRecordFragment;
import com.fenvatix.audio.showActivity.Sound_Data;
import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.Pubish.MusicPreviewController;

public class MyRecordSoundFragment extends MyFragment {
    public final String className = "com.fenvatix.main.commActivity.MyRecordSoundFragment";

    private View rootView;

    public static MyRecordSoundFragment newInstance() {
        MyRecordSoundFragment ff = new MyRecordSoundFragment();
        return ff;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RecordButtonClickListener reads this cached activity to show the recording dialog.
        activity = (MyFragmentActivity) getActivity();
    }

    MyFragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fh30_layout_sound_record, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private View backView;
    private View playButton;
    private View publishButton;
    private MusicPreviewController playerController;

    AudioRecordFragment recordDialog;

    private Sound_Data soundData;

    public Sound_Data getSoundData() {
        return soundData;
    }

    private void initViews() {
        backView = rootView.findViewById(R.id.fh20_multimedia_click_sound_back);
        playButton = rootView.findViewById(R.id.play_pic_pause);
        publishButton = rootView.findViewById(R.id.fh30_publish_sound_ic);

        // The controller is bound to the play button and receives each new sound in
        // updatePlayerUI.
        playerController = new MusicPreviewController(playButton);

        rootView.findViewById(R.id.fh20_multimedia_clicksound_button).setOnClickListener(new RecordButtonClickListener(this));

        updatePlayerUI();
    }

    public void setSoundData(Sound_Data soundData) {
        // A null result is ignored, so the current recording and the UI stay unchanged.
        if (soundData != null) {
            if (this.soundData != null) {
                // The replaced recording is marked unsaved and its cache deleted before the new
                // one takes its place.
                this.soundData.saved = false;
                this.soundData.deleteCache();
            }

            this.soundData = soundData;

            updatePlayerUI();
        }
    }

    private void updatePlayerUI() {
        // With no sound yet, the controls keep the visibility set in the layout.
        if (soundData != null) {
            backView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);

            publishButton.setVisibility(View.GONE);
            playerController.setSound(soundData);
        }
    }

    @Override
    public void onReleaseSource() {
        if (playerController != null) {
            playerController.stopSound();
        }

        if (soundData != null) {
            soundData.saved = false;
            soundData.deleteCache();
        }
    }
}

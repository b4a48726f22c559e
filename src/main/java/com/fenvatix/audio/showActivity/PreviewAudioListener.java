/*
 * Plays the recording for preview through the shared MusicPlayer and tears playback down when the
 * preview reports completion.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.ui.soundView.sound_preview_Interface;

/**
 * 试听播放监听
 */
class PreviewAudioListener implements sound_preview_Interface.AudioListener {
    final AudioRecordFragment fragment;


    PreviewAudioListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Detaches the fragment's two listeners from the shared player, then stops it; on_Play
     * attaches them again.
     */
    private void releasePlayers() {
        MusicPlayer.getInstance().clearPlaybackListener(fragment.playStateListener);
        MusicPlayer.getInstance().clearErrorListener(fragment.playErrorListener);
        MusicPlayer.getInstance().stop();
    }

    @Override
    public void on_playComplete() {
        // 播放停止 ,释放资源
        releasePlayers();
    }

    /**
     * 开始播放
     */
    @Override
    public void on_Play() {
        //播放本地文件
        MusicPlayer.getInstance().setPlaybackListener(fragment.playStateListener);
        MusicPlayer.getInstance().setErrorListener(fragment.playErrorListener);
        // Plays soundData's local path, which RecordResultCallback stored from the recorder's file
        // callback before showing the preview.
        MusicPlayer.getInstance().play(fragment.soundData.getLocalPath());
    }

}

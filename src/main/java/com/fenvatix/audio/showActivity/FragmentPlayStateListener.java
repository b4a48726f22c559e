/*
 * Reacts only to playback stops. When the stopped path is the recording's local path, it resets
 * the preview view's playing state. Start and progress calls are ignored.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.MusicPlayer;

class FragmentPlayStateListener implements MusicPlayer.PlaybackListener {
    final AudioRecordFragment fragment;

    FragmentPlayStateListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(String current) {

    }

    @Override
    public void onPlayingProgress(String currentPath, float progress) {

    }

    @Override
    public void onPlayStop(String currentPath) {
        // The null checks come first, so a stop with no path or without soundData is ignored.
        if (currentPath != null
                // 不是null
                && fragment.soundData != null
                // 录音数据不是空
                && currentPath.equals(fragment.soundData.getLocalPath())) {
            // 是正在播放的录音
            fragment.previewView.stop_soundplaying();
            return;
        }
    }
    @Override
        public void onPlayStart(String fileName) {

        }
}

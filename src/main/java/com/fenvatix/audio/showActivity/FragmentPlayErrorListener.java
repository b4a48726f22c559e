/*
 * Stops the shared MusicPlayer on any playback error; the path, the error type and the held
 * fragment go unused.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.player.MusicPlayer;

class FragmentPlayErrorListener implements MusicPlayer.ErrorListener {
    final AudioRecordFragment fragment;

    FragmentPlayErrorListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayError(String path, ErrorEvent errorType) {
       MusicPlayer.getInstance().stop();

    }

}

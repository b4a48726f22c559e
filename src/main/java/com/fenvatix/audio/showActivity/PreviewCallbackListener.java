/*
 * It ignores both the failing path and the ErrorEvent code. An error from any file, not only this
 * activity's recording, stops the singleton player.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.player.MusicPlayer;

/** AudioRecondActivity's preview: any playback error stops the shared player. */
class PreviewCallbackListener implements MusicPlayer.ErrorListener {
    final AudioRecondActivity activity;

    PreviewCallbackListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayError(String path, ErrorEvent errorType) {
        MusicPlayer.getInstance().stop();
    }
}

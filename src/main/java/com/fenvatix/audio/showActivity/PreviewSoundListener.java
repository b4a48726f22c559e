/*
 * Only onPlayStop has a body; progress and start events are received and ignored.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.MusicPlayer;

/** AudioRecondActivity's preview: a stop of its own recording resets the preview button. */
class PreviewSoundListener implements MusicPlayer.PlaybackListener {
    final AudioRecondActivity activity;

    PreviewSoundListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String current) {
    }

    @Override
    public void onPlayingProgress(String currentPath, float progress) {
    }

    @Override
    public void onPlayStop(String currentPath) {
        // Stops of other files, or calls that arrive before a recording path exists, leave the
        // preview button as it is.
        if (currentPath != null && activity.soundData != null && currentPath.equals(activity.soundData.getLocalPath())) {
            activity.previewView.stop_soundplaying();
        }
    }

    @Override
    public void onPlayStart(String fileName) {
    }
}

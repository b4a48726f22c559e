/*
 * Registers the activity's playback and error listeners on the shared MusicPlayer each time play
 * is pressed, and removes them when playback completes.
 */
package com.fenvatix.audio.showActivity;

import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.ui.soundView.sound_preview_Interface;

/** AudioRecondActivity's preview play button: plays the recorded file, releases the player at the end. */
class RecondPreviewAudioListener implements sound_preview_Interface.AudioListener {
    final AudioRecondActivity activity;

    RecondPreviewAudioListener(AudioRecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void on_playComplete() {
        // The listeners are removed before stop, so they are no longer registered when this stop
        // takes effect.
        MusicPlayer.getInstance().clearPlaybackListener(activity.soundListener);
        MusicPlayer.getInstance().clearErrorListener(activity.callbackListener);
        MusicPlayer.getInstance().stop();
    }

    @Override
    public void on_Play() {
        // Set before play, so the start and stop of this file reach the listeners.
        MusicPlayer.getInstance().setPlaybackListener(activity.soundListener);
        MusicPlayer.getInstance().setErrorListener(activity.callbackListener);
        MusicPlayer.getInstance().play(activity.soundData.getLocalPath());
    }
}

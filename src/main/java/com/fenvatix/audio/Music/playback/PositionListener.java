package com.fenvatix.audio.Music.playback;

import android.media.AudioTrack;

/**
 * AudioTrack callback that reports playback position updates.
 */
class PositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final PcmPlayer owner;
    /**
     * Starts at 1, so the first periodic notification reports 1. The value is the count of elapsed
     * periods, about one per second.
     */
    private int periodCount = 1;
    
    /**
     * Creates a listener bound to the given PCM player.
     */
    PositionListener(PcmPlayer owner) {
        this.owner = owner;
        periodCount = 1;
    }
    
    @Override
    public void onMarkerReached(AudioTrack track) {
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        owner.reportPosition(periodCount++);
    }
}

package com.fenvatix.audio.Music.playback;

/**
 * Receives items produced by a playback stage.
 */
public interface DataSink<Data> {

    /**
     * Accepts an item from the stage upstream.
     */
    public void accept(Data data);

}

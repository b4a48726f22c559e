/*
 * Plays one audio URL at a time through a three-stage pipeline: an Mp3Provider reading through the
 * audio cache feeds a PcmDecoder, which feeds a PcmPlayer, each run on its own PlaybackService.
 * playKeyed() stops what is playing, records the key and URL, starts the proximity controller and
 * starts the pipeline; calling it again with the same non-empty key only stops. Player and
 * download callbacks update the state field and forward events, tagged with the current key, to
 * the single playback, error and voice listeners, which stop() notifies and then clears.
 */
package com.fenvatix.audio.player;

import android.text.TextUtils;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.Music.playback.Mp3Provider;
import com.fenvatix.audio.Music.playback.PcmDecoder;
import com.fenvatix.audio.Music.playback.PcmPlayer;
import com.fenvatix.audio.Music.playback.PlaybackService;
import com.fenvatix.audio.cache.AudioFileCache;
import com.fenvatix.audio.cache.manager.AudioFileCacheHolder;
import com.fenvatix.audio.config.PlayVoiceListener;
import com.fenvatix.audio.proximity.ProximityController;

public class MusicPlayer {
   private static final MusicPlayer sInstance = new MusicPlayer();

    public static final MusicPlayer getInstance(){
       return sInstance;
    }

    /**
     * Key of the current playback, passed to every listener callback and compared by playKeyed()
     * to toggle; null after stop().
     */
    private String currentId;
    private String currentUrl;

    private ProximityController proximityController;
    private AudioFileCache storage;
    private ErrorListener errorListener;
    private PlaybackListener playbackListener;
    private PlayVoiceListener voiceListener;

    private MusicPlayer() {
        state = PlayerState.FINISHED;
        storage = AudioFileCacheHolder.getInstance();
        proximityController = new ProximityController(MyApplication.getApplication());

        providerChannel = new PlaybackService();
        playerChannel = new PlaybackService();
        decoderChannel = new PlaybackService();
    }

    public void playKeyed(String url, String key, PlaybackListener callback, ErrorListener errorListener, PlayVoiceListener voiceListener) {
        // Only the URL is checked; key and all listeners may be null.
        if ( TextUtils.isEmpty(url) ) {
            throw new IllegalStateException("error parram!");// 需要的参数，控制器需要校验
        }

        // Same key as the one playing acts as a toggle and ends playback without restarting it.
        if (!TextUtils.isEmpty(key) && key.equals(currentId)) {
            stop();
        } else {
            // Stopping first lets the previous listener receive onPlayStop before the new
            // listeners replace it.
            stop();// 结束其他播放状态，同时回调通知
            currentId = key;
            currentUrl = url;
            proximityController.start(null);
            startPlayback(url, callback, errorListener, voiceListener);
        }
    }

    private void startPlayback(String url, PlaybackListener callback, ErrorListener errorCallback, PlayVoiceListener voiceListener) {
        setErrorListener(errorCallback);
        setPlaybackListener(callback);
        setVoiceListener(voiceListener);

        // Fresh provider, decoder and player are built for every playback, while the three
        // channels are created once and reused.
        Mp3Provider provider = new Mp3Provider(storage);
        PcmDecoder decoder = new PcmDecoder();
        PcmPlayer player = new PcmPlayer();
        provider.setUrl(url);
        provider.setSink(decoder);
        provider.setCallback(new DownloadListener());
        decoder.setSink(player);
        player.setCallback(new PlayerListener());
        providerChannel.start(provider);
        decoderChannel.start(decoder);
        playerChannel.start(player);
    }

    public void play(String url) {
        // Without a key the toggle never matches, so each call restarts playback with no
        // listeners.
        playKeyed(url, null, null, null, null);
    }

    public void stop() {
        // Notified before the listeners are cleared, with the id that is about to be dropped.
        if (playbackListener!=null) {
            playbackListener.onPlayStop(currentId);
        }

        // With the fields nulled, late callbacks from the stopped pipeline find no listener and
        // are dropped.
        clearErrorListener(errorListener);
        clearPlaybackListener(playbackListener);
        clearVoiceListener(voiceListener);
        proximityController.stop();

        currentId = null;
        currentUrl = null;

        if (providerChannel!=null) {
            providerChannel.stop();
        }
        if (playerChannel!=null) {
            playerChannel.stop();
        }
        if (decoderChannel!=null) {
            decoderChannel.stop();
        }
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void clearErrorListener(ErrorListener listener) {
        // The argument is ignored; the field is cleared whatever is passed, as in the other clear
        // methods.
        this.errorListener = null;
    }
    public void setPlaybackListener(PlaybackListener playbackListener1) {
        this.playbackListener = playbackListener1;
    }
    public void clearPlaybackListener(PlaybackListener playbackListener1) {
        this.playbackListener = null;
    }
    public void setVoiceListener(PlayVoiceListener voiceListener1) {
        this.voiceListener = voiceListener1;
    }
    public void clearVoiceListener(PlayVoiceListener voiceListener1) {
        this.voiceListener = null;
    }

    private class DownloadListener implements Mp3Provider.ProviderCallback {
        @Override
        public void onStart() {
            if (voiceListener!=null) {
                voiceListener.onStartDownloadVoice(1);
            }
        }

        @Override
        public void onProgress(float progress) {
        }
    }

    public class PlayerListener implements PcmPlayer.PlaybackCallback {
        @Override
        public void onStart() {
            state = PlayerState.PLAYING;
            if (playbackListener!=null) {
                playbackListener.onPlayStart(currentId);
            }
        }
        @Override
        public void onPause() {
            // A pause from the player is treated as buffering and reported through onProgress.
            state = PlayerState.LOADING;
            if (playbackListener!=null) {
                playbackListener.onProgress(currentId);
            }
        }

        @Override
        public void onPlayProgress(float progress) {
            state = PlayerState.PLAYING;
            if (playbackListener!=null) {
                playbackListener.onPlayingProgress(currentId, progress);
            }
        }

        @Override
        public void onFinish() {
            state = PlayerState.FINISHED;
            proximityController.stop();
            // Goes through stop(), so the playback listener gets onPlayStop and all listeners are
            // cleared.
            stop();
        }

        @Override
        public void onError(int errorCode) {
            proximityController.stop();
            int resCode = 0;
            // Player code 1 becomes 1000 and 2 becomes 3000; any other code is reported as 0.
            switch (errorCode) {
                case 1:
                    resCode = 1000;
                    break;
                case 2:
                    resCode = 3000;
                    break;
                default:
                    break;
            }
            if (errorListener!=null) {
                // Playback is not stopped here and the listeners stay set.
                errorListener.onPlayError(currentId, new ErrorEvent(resCode,""));
            }
        }

        @Override
        public void onStop() {
            if (voiceListener!=null) {
                voiceListener.onClickPlayVoice();
            }
        }
    }

    public enum PlayerState {
        LOADING, PLAYING, FINISHED, SUSPENDED;
    }
    /**
     * Written by the player callbacks; starts as FINISHED.
     */
    private PlayerState state;

    public interface PlaybackListener {
        void onPlayStart(String id);
        void onPlayingProgress(String id, float progress);
        void onPlayStop(String id);
        void onProgress(String id);
    }

    public interface ErrorListener{
        public void onPlayError(String id, ErrorEvent errorEvent);
    }

    /** private implements 渐进式播放 当前区间的下载、播放、文件入队列连续不断的进行 */

    private PlaybackService providerChannel;
    private PlaybackService playerChannel;
    private PlaybackService decoderChannel;

    public final String className = "com.meltavex.mobile.android.music.ugc.audio.mp3.MP3SoundPlayer";
}

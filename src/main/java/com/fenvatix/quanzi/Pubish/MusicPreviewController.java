/*
 * Drives a play/pause preview of one recorded sound. A button toggles playback through the shared
 * MusicPlayer while a CircleProgress animation runs for the sound's length. The play state is kept
 * in the button's tag under key 110000001 as "play" or "stop", and PlayToggleListener,
 * PlayProgressListener and resetPlayState all read or write it. Player listeners are attached just
 * before play and removed when the progress animation stops. UI work arriving off the main thread
 * is reposted to rootView.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.audio.showActivity.Sound_Data;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.soundView.CircleProgress;

public class MusicPreviewController {
	public final String TAG = MusicPreviewController.class.getName();
	View rootView;
	Sound_Data soundData;
	/**
	 * Length passed to CircleProgress.startCartoom, set to recordTime + 1; for example, a
	 * recordTime of 9 gives 10.
	 */
	int playCount;
	private MusicPlayer.PlaybackListener progressCallback;
	private MusicPlayer.ErrorListener errorCallback;

	public MusicPreviewController(View rootView) {
		this.rootView = rootView;
		initCallbacks();
		bindViews();
	}

	public void setSound(Sound_Data sound) {
		// Before the old sound is dropped, its saved flag is cleared and its cache is deleted.
		if (soundData != null) {
			soundData.saved = false;
			soundData.deleteCache();
		}
		soundData = sound;
		playCount = sound.recordTime + 1;
	}

	private void bindViews() {
		final View btn_play_pause = rootView.findViewById(R.id.play_pic_pause);
		final View playpause_pic_zhezhao = rootView
				.findViewById(R.id.playpause_pic_zhezhao);
		final CircleProgress mCircleProgress = (CircleProgress) rootView
				.findViewById(R.id.circle_progress);
		final ImageView playStatusImg = (ImageView) rootView
				.findViewById(R.id.ic_play_stop);
		// the tag holds the button's play state
		btn_play_pause.setTag(110000001, "stop");
		btn_play_pause.setOnClickListener(new PlayToggleListener(this,
				mCircleProgress, playStatusImg));

		btn_play_pause.setOnTouchListener(new PlayTouchListener(this,
				playpause_pic_zhezhao));

		// When the animation stops, PlayProgressListener detaches the player listeners, stops
		// playback and resets the button.
		mCircleProgress.set_CartoomListener(new PlayProgressListener(this,
				btn_play_pause, playStatusImg));

	}

	/**
	 * true shows the play icon for the idle state; false shows the stop icon while a sound plays.
	 */
	final void updatePlayIcon(boolean isPlay, ImageView playStatusImg) {
		playStatusImg
				.setImageResource(isPlay ? R.drawable.fh20_ic_sound_play
						: R.drawable.fh20_ic_sound_stop);
	}

	public void resetPlayState() {
		// Views may only be touched on the main thread, so calls from player callbacks are
		// reposted and re-enter here on the main thread.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			rootView.post(new ResetPlayStateRunnable(this));
		} else {
			final View btn_play_pause = rootView
					.findViewById(R.id.play_pic_pause);
			final CircleProgress mCircleProgress = (CircleProgress) rootView
					.findViewById(R.id.circle_progress);
			final ImageView playStatusImg = (ImageView) rootView
					.findViewById(R.id.ic_play_stop);
			btn_play_pause.setTag(110000001, "stop");
			mCircleProgress.stopCartoom();
			updatePlayIcon(true, playStatusImg);

		}
	}

	public void unregisterListeners() {
		MusicPlayer.getInstance().clearPlaybackListener(progressCallback);
		MusicPlayer.getInstance().clearErrorListener(errorCallback);
		MusicPlayer.getInstance().stop();
	}

	public void registerListeners() {
		MusicPlayer.getInstance().setPlaybackListener(progressCallback);
		MusicPlayer.getInstance().setErrorListener(errorCallback);
		// setSound must have been called first, because soundData is read here to get the file to
		// play.
		MusicPlayer.getInstance().play(soundData.getLocalPath());
	}

	private void initCallbacks() {
		// Both callbacks are made together, so testing one of them is enough to create them only
		// once.
		if (progressCallback == null) {
			errorCallback = new PlayErrorListener(this);
			progressCallback = new PlayStateListener(this);
		}
	}

	public void stopSound() {
		// Deletes the current sound's cache but leaves soundData set.
		if (soundData != null) {
			soundData.deleteCache();
		}
	}
}

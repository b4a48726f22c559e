/*
 * Receives playback events from the shared MusicPlayer and reacts only to a stop. When the stopped
 * URL matches the current sound's local path, the preview UI is reset.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.audio.player.MusicPlayer;

class PlayStateListener implements MusicPlayer.PlaybackListener {
	final MusicPreviewController controller;

	PlayStateListener(MusicPreviewController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgress(String Url) {
	}

	@Override
	public void onPlayingProgress(String Url, float percent) {
	}

	@Override
	public void onPlayStop(String Url) {
		// The path check ignores stops of other files played through the same shared player, and a
		// null URL or missing sound is ignored too.
		if (Url != null && controller.soundData != null
				&& Url.equals(controller.soundData.getLocalPath())) {
			controller.resetPlayState();
		}
	}

	@Override
	public void onPlayStart(String Url) {
	}
}

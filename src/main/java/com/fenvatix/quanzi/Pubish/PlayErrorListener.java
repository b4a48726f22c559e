/*
 * On any playback error from the shared MusicPlayer, stops the player, whatever the file or error
 * was.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.player.MusicPlayer;

class PlayErrorListener implements MusicPlayer.ErrorListener {
	final MusicPreviewController controller;

	PlayErrorListener(MusicPreviewController controller) {
		this.controller = controller;
	}

	@Override
	public void onPlayError(String fileUrl, ErrorEvent event) {
		MusicPlayer.getInstance().stop();
	}
}

/*
 * Toggles preview playback on click, using the button's state tag to decide whether to start or
 * stop.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;
import android.widget.ImageView;

import com.fenvatix.ui.soundView.CircleProgress;

class PlayToggleListener implements View.OnClickListener {
	final MusicPreviewController controller;
	final CircleProgress progress;
	final ImageView playIcon;

	PlayToggleListener(MusicPreviewController controller,
			CircleProgress progress, ImageView playIcon) {
		this.controller = controller;
		this.progress = progress;
		this.playIcon = playIcon;
	}

	@Override
	public void onClick(View arg0) {
		// A tag of "play" means a sound is playing, so the click resets to idle. Any other value,
		// including the initial "stop", starts playback, runs the animation for playCount and
		// shows the stop icon.
		if ("play".equals(arg0.getTag(110000001))) {
			arg0.setTag(110000001, "stop");
			controller.resetPlayState();
		} else {
			arg0.setTag(110000001, "play");
			controller.registerListeners();
			progress.startCartoom(controller.playCount);
			controller.updatePlayIcon(false, playIcon);
		}
	}
}

/*
 * Listens to the CircleProgress animation. When it stops, detaches the preview's player listeners,
 * stops playback, marks the button tag "stop" and restores the play icon. Calls from other threads
 * are reposted to the main thread through StopProgressRunnable.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.ui.soundView.CircleProgress;

class PlayProgressListener implements CircleProgress.CartoomListener {
	final MusicPreviewController controller;
	final View playView;
	final ImageView iconView;

	PlayProgressListener(MusicPreviewController controller, View playView,
			ImageView iconView) {
		this.controller = controller;
		this.playView = playView;
		this.iconView = iconView;
	}

	@Override
	public void updateTime(int callTime) {

	}

	@Override
	public void stopCartoom() {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			controller.rootView.post(new StopProgressRunnable(this));
		} else {
			controller.unregisterListeners();
			playView.setTag(110000001, "stop");
			controller.updatePlayIcon(true, iconView);
		}
	}
}
